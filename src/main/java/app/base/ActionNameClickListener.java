/*
 * Click handler for the exercise's action name that sends an analytics event, then, if the
 * fragment is still attached and its activity is an ExerciseActivity, stops CountDownService and
 * opens the exercise info screen without video.
 */
package app.base;

import android.content.Intent;
import android.view.View;

import app.core.Analytics;
import weightloss.loseweight.workout.fitness.service.CountDownService;
import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;

public class ActionNameClickListener implements View.OnClickListener {
    public final ExerciseFragment fragment;

    public ActionNameClickListener(ExerciseFragment t) {
        fragment = t;
    }

    @Override
    public void onClick(View view) {
        // The event is sent before the isAdded check, so it is logged even when the fragment has
        // been detached.
        Analytics.sendEvent(fragment.activity, "运动界面", "点击动作名称", "");
        if (fragment.isAdded()) {
            try {
                if (fragment.activity instanceof ExerciseActivity) {
                    // The countdown service is stopped before the info screen opens. Any exception
                    // from either step is caught and printed, so the click never crashes.
                    fragment.activity.stopService(new Intent(fragment.activity, CountDownService.class));
                    ((ExerciseActivity) fragment.activity).openExerciseInfo(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
