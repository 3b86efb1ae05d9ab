package app.setup;

import android.content.Intent;
import android.view.View;

import g.v.c.j_2;

import app.core.PreferenceStore;

import weightloss.loseweight.workout.fitness.ui.setup.AreaChooseActivity;
import weightloss.loseweight.workout.fitness.ui.setup.SetGoalActivity;

/**
 * Marks area choice as done and opens goal setup.
 */
public final class AreaNextClick implements View.OnClickListener {
    public final AreaChooseActivity activity;

    public AreaNextClick(AreaChooseActivity areaChooseActivity) {
        this.activity = areaChooseActivity;
    }

    @Override
    public final void onClick(View view) {
        AreaChooseActivity areaChooseActivity = this.activity;
        j_2.f(areaChooseActivity, "this$0");
        PreferenceStore preferenceStore = areaChooseActivity.sharedPrefs;
        String str = "sharedPrefs";
        // A null preference store goes to j_2.l and a throw, and nothing is saved.
        if (preferenceStore != null) {
            preferenceStore.putBoolean3("already_choose_area", true);
            Intent intent = new Intent(areaChooseActivity, SetGoalActivity.class);
            // Request code 10 identifies this launch when the result comes back to the activity.
            areaChooseActivity.startActivityForResult(intent, 10);
            return;
        }
        j_2.l(str);
        throw null;
    }
}
