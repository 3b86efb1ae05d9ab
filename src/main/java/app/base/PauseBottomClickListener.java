/*
 * Handles taps on the pause screen's bottom area. It logs an analytics event, then, if the
 * fragment is attached to an ExerciseActivity, stops the countdown service and opens the exercise
 * info screen with false.
 */
package app.base;

import android.content.Intent;
import android.view.View;

import app.core.Analytics;
import weightloss.loseweight.workout.fitness.service.CountDownService;
import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;

public class PauseBottomClickListener implements View.OnClickListener {

    public final PauseMaleFragment owner;

    public PauseBottomClickListener(PauseMaleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        // The event is sent before the attachment check, so it is logged even when the fragment is
        // detached.
        Analytics.sendEvent(owner.activity, "暂停页面", "点击底部", "");

        if (owner.isAdded()) {
            try {
                if (owner.getActivity() instanceof ExerciseActivity) {
                    Intent intent = new Intent(owner.getActivity(), CountDownService.class);
                    owner.getActivity().stopService(intent);
                    ((ExerciseActivity) owner.getActivity()).openExerciseInfo(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
