package app.donate;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import weightloss.loseweight.workout.fitness.ui.donate.DonateActivity;

/**
 * Back button on the donate screen; it runs the activity's getOnBackPressedDispatcher().onBackPressed().
 */
public final class DonateBackClick implements View.OnClickListener {
    public final DonateActivity activity;

    public DonateBackClick(DonateActivity donateActivity) {
        this.activity = donateActivity;
    }

    @Override
    public final void onClick(View view) {
        DonateActivity donateActivity = this.activity;
        Intrinsics.checkNotNullParameter(donateActivity, "this$0");
        // The back action is delegated to the activity's OnBackPressedDispatcher.
        donateActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
