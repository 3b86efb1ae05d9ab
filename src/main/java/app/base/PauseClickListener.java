/*
 * Click handler for the pause control. When the fragment is attached and its activity is an
 * ExerciseActivity, it logs an event, stops CountDownService and opens the exercise info screen
 * without video.
 */
package app.base;

import android.content.Intent;
import android.view.View;

import app.core.Analytics;
import weightloss.loseweight.workout.fitness.service.CountDownService;
import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;

public class PauseClickListener implements View.OnClickListener {
    public final ExerciseFragment fragment;

    public PauseClickListener(ExerciseFragment t) {
        fragment = t;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isAdded()) {
            // Logging happens only after the isAdded check, as in the explanation listener.
            Analytics.sendEvent(fragment.activity, "运动界面", "点击pause", "");
            try {
                if (fragment.activity instanceof ExerciseActivity) {
                    // The service is stopped before the info screen opens. Any exception is caught
                    // and printed instead of propagating.
                    fragment.activity.stopService(new Intent(fragment.activity, CountDownService.class));
                    ((ExerciseActivity) fragment.activity).openExerciseInfo(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
