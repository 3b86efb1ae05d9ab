/*
 * Click handler that logs an analytics event and, if the host's activity is an ExerciseActivity,
 * asks it to send its stop command; other activity types get only the event. Exceptions from the
 * stop call are printed and swallowed.
 */
package app.base;

import android.view.View;

import app.core.Analytics;
import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;

public class ExitClickListener implements View.OnClickListener {
    public final ExerciseFragment host;

    public ExitClickListener(ExerciseFragment exerciseFragment) {
        host = exerciseFragment;
    }

    @Override
    public void onClick(View v) {
        Analytics.sendEvent(host.activity, "运动界面", "点击结束fab", "");
        try {
            if(host.activity instanceof ExerciseActivity){
                ((ExerciseActivity)host.activity).sendStopCommand();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
