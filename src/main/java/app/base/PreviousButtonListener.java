/*
 * Debounced click handler for the exercise screen's previous button. It logs an analytics event
 * and, while the fragment is attached and hosted by ExerciseActivity, stops CountDownService
 * before restarting the current round.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.core.Analytics;
import ui.base.DebouncedClickListener;

import weightloss.loseweight.workout.fitness.service.CountDownService;
import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;

public class PreviousButtonListener extends DebouncedClickListener {
    public final ExerciseFragment fragment;

    public PreviousButtonListener(ExerciseFragment exerciseFragment) {
        this.fragment = exerciseFragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        Analytics.sendEvent(this.fragment.activity, "运动界面", "点击pre", "");
        if (this.fragment.isAdded()) {
            try {
                Activity activity = this.fragment.activity;
                if (activity instanceof ExerciseActivity) {
                    // The countdown service is stopped first, so the round is restarted after its
                    // timer has been told to end.
                    activity.stopService(new Intent(this.fragment.activity, CountDownService.class));
                    ((ExerciseActivity) this.fragment.activity).restartRound();
                }
            } catch (Exception e) {
                // Exceptions are printed and swallowed.
                e.printStackTrace();
            }
        }
    }
}
