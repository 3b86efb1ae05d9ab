/*
 * Click handler that records already_choose_area as true in the area screen's PreferenceStore and
 * then launches SetGoalActivity for a result under request code 10.
 */
package app.setup;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.core.PreferenceStore;

import weightloss.loseweight.workout.fitness.ui.setup.AreaChooseActivity;
import weightloss.loseweight.workout.fitness.ui.setup.SetGoalActivity;

public final class SetGoalClick implements View.OnClickListener {
    public final AreaChooseActivity activity;

    public SetGoalClick(AreaChooseActivity areaChooseActivity) {
        this.activity = areaChooseActivity;
    }

    @Override
    public final void onClick(View view) {
        AreaChooseActivity areaChooseActivity = this.activity;
        Intrinsics.checkNotNullParameter(areaChooseActivity, "this$0");
        PreferenceStore preferenceStore = areaChooseActivity.sharedPrefs;
        String propertyName = "sharedPrefs";
        if (preferenceStore != null) {
            // Stored before the launch, so the flag holds even when the goal screen finishes
            // without a result.
            preferenceStore.putBoolean("already_choose_area", true);
            Intent intent = new Intent(areaChooseActivity, SetGoalActivity.class);
            areaChooseActivity.startActivityForResult(intent, 10);
            return;
        }
        // The helper always throws for a null sharedPrefs, so in that case neither the save nor
        // the launch happens.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
        throw null;
    }
}
