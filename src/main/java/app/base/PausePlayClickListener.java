/*
 * Handles the pause screen's play button. It logs the tap to both analytics channels and, when
 * hosted by ExerciseActivity, calls its recordPause; any exception from that call is printed and
 * swallowed.
 */
package app.base;

import android.view.View;

import app.core.Analytics;
import app.core.EventReporter;
import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;

public class PausePlayClickListener implements View.OnClickListener {

    public final PauseMaleFragment owner;

    public PausePlayClickListener(PauseMaleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Analytics.sendEvent(owner.activity, "暂停界面", "点击play", "");
        EventReporter.getInstance().reportEvent("暂停界面-点击play");
        try {
            if (owner.getActivity() instanceof ExerciseActivity) {
                ((ExerciseActivity) owner.getActivity()).recordPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
