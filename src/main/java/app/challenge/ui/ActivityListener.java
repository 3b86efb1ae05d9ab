/*
 * Carries the challenge activity as the ChallengeAdapter callback; the adapter's onClick casts to
 * this type to reach the activity.
 */
package app.challenge.ui;

import weightloss.loseweight.workout.fitness.ui.training.twentyonedays.TwentyOneDaysChallengeActivity;

public final class ActivityListener implements ChallengeAdapter.ChallengeCallback {
    public final TwentyOneDaysChallengeActivity activity;

    public ActivityListener(TwentyOneDaysChallengeActivity activity) {
        this.activity = activity;
    }
}
