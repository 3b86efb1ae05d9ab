/*
 * Debounced click handler for the exercise screen's next button. It logs an analytics event and,
 * while the fragment is attached and hosted by ExerciseActivity, clears firstRun and asks the
 * activity to stop.
 */
package app.base;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.core.Analytics;
import ui.base.DebouncedClickListener;

import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;

public class NextButtonListener extends DebouncedClickListener {
    public final ExerciseFragment fragment;

    public NextButtonListener(ExerciseFragment exerciseFragment) {
        this.fragment = exerciseFragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        Analytics.sendEvent(this.fragment.activity, "运动界面", "点击next", "");
        if (this.fragment.isAdded()) {
            try {
                FragmentActivity activity = this.fragment.activity;
                if (activity instanceof ExerciseActivity) {
                    this.fragment.firstRun = false;
                    ExerciseActivity exerciseActivity = (ExerciseActivity) activity;
                    // Holding the activity's monitor serialises this call with any other code
                    // synchronized on the same ExerciseActivity.
                    synchronized (exerciseActivity) {
                        exerciseActivity.sendStopCommand();
                    }
                }
            } catch (Exception e2) {
                // Failures are printed and swallowed, so a bad click never crashes the screen.
                e2.printStackTrace();
            }
        }
    }
}
