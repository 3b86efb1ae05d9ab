/*
 * Opens the 21-day challenge screen for a workout tapped in the workout list, passing the
 * workout's type as the "workout_type" extra.
 */
package app.instruction;

import android.app.Activity;
import android.content.Intent;

import app.ui.adapter.holder.WorkoutViewHolder;

import weightloss.loseweight.workout.fitness.ui.training.WorkoutFragment;
import weightloss.loseweight.workout.fitness.ui.training.twentyonedays.TwentyOneDaysChallengeActivity;

public final class ChallengeSelectListener implements WorkoutViewHolder.WorkoutClickListener {
    public final WorkoutFragment fragment;

    public ChallengeSelectListener(WorkoutFragment workoutFragment) {
        this.fragment = workoutFragment;
    }

    @Override
    public final void onWorkoutClick(int workoutType) {
        Activity activity = this.fragment.getActivity();
        // The fragment may not be attached to an activity when the click arrives, and in that case
        // the tap is dropped.
        if (activity != null) {
            Intent intent = new Intent(activity, TwentyOneDaysChallengeActivity.class);
            intent.putExtra("workout_type", workoutType);
            activity.startActivity(intent);
        }
    }
}
