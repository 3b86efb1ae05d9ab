/*
 * Click handler that calls finishIfDone on its ExerciseInfoActivity; it acts the same as
 * ExerciseInfoActionListener.
 */
package app.base2;

import android.view.View;

import weightloss.loseweight.workout.fitness.ui.ExerciseInfoActivity;

public class ExerciseInfoPrimaryListener implements View.OnClickListener {

    public final ExerciseInfoActivity activity;

    public ExerciseInfoPrimaryListener(ExerciseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishIfDone();
    }
}
