package app.base;

import android.content.Intent;
import android.view.View;

import app.core.Analytics;
import weightloss.loseweight.workout.fitness.service.CountDownService;
import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;

/**
 * Explain button: stops the countdown service and opens the exercise info with the flag set to
 * false.
 */
public class ExplainClickListener implements View.OnClickListener {
    public final ExerciseTaskFragment fragment;

    public ExplainClickListener(ExerciseTaskFragment t) {
        fragment = t;
    }

    @Override
    public void onClick(View view) {
        // A detached fragment ignores the click, with no analytics sent.
        if (fragment.isAdded()) {
            Analytics.sendEvent(fragment.activity4, "运动界面", "点击说明", "");
            try {
                if (fragment.activity4 instanceof ExerciseActivity) {
                    fragment.activity4.stopService(new Intent(fragment.activity4, CountDownService.class));
                    ((ExerciseActivity) fragment.activity4).openExerciseInfo(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
