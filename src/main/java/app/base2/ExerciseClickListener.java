/*
 * Click handler that calls closeExerciseInfo on the ExerciseActivity it was built with, whichever
 * view was clicked.
 */
package app.base2;

import android.view.View;

import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;

public class ExerciseClickListener implements View.OnClickListener {

    public final ExerciseActivity activity;

    public ExerciseClickListener(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeExerciseInfo();
    }
}
