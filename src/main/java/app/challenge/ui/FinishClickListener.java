/*
 * Click handler that closes the challenge activity it was created with, whatever view was clicked;
 * the activity is held in a final field set once by the constructor.
 */
package app.challenge.ui;

import android.app.Activity;
import android.view.View;

import weightloss.loseweight.workout.fitness.ui.training.twentyonedays.TwentyOneDaysChallengeActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final TwentyOneDaysChallengeActivity activity;

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        activity.finish();
    }

    public FinishClickListener(TwentyOneDaysChallengeActivity activity) {
        this.activity = activity;
    }
}
