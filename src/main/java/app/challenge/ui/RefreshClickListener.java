/*
 * On click, makes the challenge's current day the selected day and opens the instruction screen on
 * the activity. It goes through the same store call and activity method as a day tap in
 * ChallengeAdapter, but without that path's range check.
 */
package app.challenge.ui;

import android.view.View;

import app.instruction.ChallengeProgressStore;

import weightloss.loseweight.workout.fitness.ui.training.twentyonedays.TwentyOneDaysChallengeActivity;

public final class RefreshClickListener implements View.OnClickListener {
    public final TwentyOneDaysChallengeActivity activity;

    @Override
    public final void onClick(View v) {
        TwentyOneDaysChallengeActivity activity = this.activity;
        ChallengeProgressStore.setSelectedDayIndex(activity, ChallengeProgressStore.getChallengeDayIndex(activity));
        activity.openInstructionActivity();
    }

    public RefreshClickListener(TwentyOneDaysChallengeActivity activity) {
        this.activity = activity;
    }
}
