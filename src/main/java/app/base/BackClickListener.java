/*
 * Click handler that logs an analytics event and then, if the host fragment's activity is an
 * ExerciseActivity, passes the tap to that activity's back-press handling. Any exception from that
 * call is printed and swallowed.
 */
package app.base;

import android.view.View;

import app.core.Analytics;
import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;

public class BackClickListener implements View.OnClickListener {
    public final ExerciseFragment host;

    public BackClickListener(ExerciseFragment exerciseFragment) {
        host = exerciseFragment;
    }
    @Override
    public void onClick(View v) {
        Analytics.sendEvent(host.activity, "运动界面", "点击返回", "");
        try {
            if(host.activity instanceof ExerciseActivity){
                ((ExerciseActivity)host.activity).handleBackPress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
