/*
 * Fades the instruction screen's workout image, report layout and divider together as the app bar
 * it is registered on scrolls toward collapse.
 */
package app.instruction;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;

import weightloss.loseweight.workout.fitness.ui.training.InstructionActivity;

public final class AppBarAlphaListener implements AppBarLayout.OnOffsetChangedListener {
    public final InstructionActivity activity;

    public AppBarAlphaListener(InstructionActivity instructionActivity) {
        this.activity = instructionActivity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // fades the header out as the app bar collapses
        float abs = 1.0f - Math.abs(((float) verticalOffset) / ((float) appBarLayout.getTotalScrollRange()));
        // The offset runs from 0 down to minus the total scroll range, so alpha goes from 1 to 0.
        // For example, a range of 300 and an offset of -150 give 0.5.
        ImageView imageView = this.activity.workoutImage;
        imageView.setAlpha(abs);
        LinearLayout linearLayout = this.activity.reportLayout;
        linearLayout.setAlpha(abs);
        View view = this.activity.divider;
        view.setAlpha(abs);
    }
}
