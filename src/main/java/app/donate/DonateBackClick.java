package app.donate;

import android.view.View;

import g.v.c.j_2;

import weightloss.loseweight.workout.fitness.ui.donate.DonateActivity;

/**
 * Back button on the donate screen; it runs the activity's g_3.a().
 */
public final class DonateBackClick implements View.OnClickListener {
    public final DonateActivity activity;

    public DonateBackClick(DonateActivity donateActivity) {
        this.activity = donateActivity;
    }

    @Override
    public final void onClick(View view) {
        DonateActivity donateActivity = this.activity;
        j_2.f(donateActivity, "this$0");
        // The back action is delegated to the activity's g_3 object.
        donateActivity.g_3.a();
    }
}
