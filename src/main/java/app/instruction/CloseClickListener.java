/*
 * Closes the instruction screen when the bound view is clicked.
 */
package app.instruction;

import android.app.Activity;
import android.view.View;

import weightloss.loseweight.workout.fitness.ui.training.InstructionActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final InstructionActivity activity;

    public CloseClickListener(InstructionActivity instructionActivity) {
        this.activity = instructionActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // Finishing pops this activity and returns to the screen below it in the back stack.
        activity.finish();
    }
}
