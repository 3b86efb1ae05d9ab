/*
 * Debounced finish handler: it logs a click event, sends the stop command through
 * ExerciseActivity, and then looks up the action list for the current workout type. If the host's
 * index finds an action there, it resets the host's subIndex to 0 and logs an action-end event.
 * Exceptions are printed and swallowed, and by the time they occur the stop command has already
 * been sent.
 */
package app.base;

import android.view.View;

import java.util.List;

import app.core.Analytics;
import app.model2.Action;
import app.settings2.AppPrefs;
import app.share.WorkoutHelper;
import ui.base.DebouncedClickListener;
import app.util.TimeUtils;
import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;

public class FinishClickListener extends DebouncedClickListener {
    public final ExerciseFragment host;

    public FinishClickListener(ExerciseFragment exerciseFragment) {
        host = exerciseFragment;
    }
    @Override
    public void onDebouncedClick(View v) {
        Analytics.sendEvent(host.activity, "运动界面", "点击结束fab", "");
        try {
            System.currentTimeMillis();
            if(host.activity instanceof ExerciseActivity){
                ((ExerciseActivity)host.activity).sendStopCommand();
            }
            int workoutType = AppPrefs.getCurrentType(host.activity);
            int index = host.index;
            List<Action> list = WorkoutHelper.getActions(host.activity, workoutType);
            // A null list or an empty list ends the handler without an end event. The stop command
            // has already gone out in both cases.
            if (list == null) {
                return;
            }
            if (list.size() != 0) {
                // An index past the list end throws IndexOutOfBoundsException, which the catch
                // below swallows, so no end event is sent.
                Action action = list.get(index);
                if (action != null) {
                    host.subIndex = 0;
                    // The label joins type, title, index and the just-reset subIndex with dashes.
                    // For example, type 2, title Abs and index 4 give "2-Abs-4-0".
                    Analytics.sendEvent(
                            host.activity,
                            "动作结束",
                            workoutType + "-" + WorkoutHelper.getWorkoutTitle(host.activity, workoutType)
                                    + "-" + index + "-" + host.subIndex,
                            ""
                    );
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
