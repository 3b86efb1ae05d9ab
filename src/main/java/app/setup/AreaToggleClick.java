/*
 * Handles six buttons on the area-choosing screen, in one choose/unchoose pair each for abs, butt
 * and thigh. Clicking a choose button hides it, shows its unchoose partner and stores false under
 * that area's key. Clicking an unchoose button does the reverse and stores true. In every case, a
 * visible choose button goes with a stored true and a visible unchoose button with a stored false.
 * Any other view id falls through to default and changes nothing.
 */
package app.setup;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.core.PreferenceStore;

import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.ui.setup.AreaChooseActivity;

public final class AreaToggleClick implements View.OnClickListener {
    public final AreaChooseActivity activity;

    public AreaToggleClick(AreaChooseActivity areaChooseActivity) {
        this.activity = areaChooseActivity;
    }

    @Override
    public final void onClick(View view) {
        AreaChooseActivity areaChooseActivity = this.activity;
        Intrinsics.checkNotNullParameter(areaChooseActivity, "this$0");
        String propertyName = "sharedPrefs";
        String key;
        PreferenceStore preferenceStore;
        // Using R.id values as case labels requires them to be compile-time constants, as they are
        // in an application module.
        switch (view.getId()) {
            case R.id.btn_choose_abs :
                // Only one of the two buttons shows at a time.
                areaChooseActivity.getChooseAbsView().setVisibility(View.GONE);
                areaChooseActivity.getUnchooseAbsView().setVisibility(View.VISIBLE);
                // The views are swapped before the store is checked, so a null sharedPrefs still
                // leaves the buttons swapped when the exception is thrown.
                preferenceStore = areaChooseActivity.sharedPrefs;
                key = "choose_area_abs";
                if (preferenceStore != null) {
                    preferenceStore.putBoolean(key, false);
                } else {
                    // throwUninitializedPropertyAccessException always throws, naming sharedPrefs.
                    // The throw null after it only ends the branch for the compiler.
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    throw null;
                }
                break;
            case R.id.btn_choose_butt :
                // Same steps as the abs case, but with the butt views and the choose_area_butt
                // key.
                areaChooseActivity.getChooseButtView().setVisibility(View.GONE);
                areaChooseActivity.getUnchooseButtView().setVisibility(View.VISIBLE);
                preferenceStore = areaChooseActivity.sharedPrefs;
                key = "choose_area_butt";
                if (preferenceStore != null) {
                    preferenceStore.putBoolean(key, false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    throw null;
                }
                break;
            case R.id.btn_choose_thigh :
                // Same steps again for the thigh views and the choose_area_thigh key.
                areaChooseActivity.getChooseThighView().setVisibility(View.GONE);
                areaChooseActivity.getUnchooseThighView().setVisibility(View.VISIBLE);
                preferenceStore = areaChooseActivity.sharedPrefs;
                key = "choose_area_thigh";
                if (preferenceStore != null) {
                    preferenceStore.putBoolean(key, false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    throw null;
                }
                break;
            // The unchoose cases mirror the choose cases. The views swap back and the same key is
            // set to true, so toggling a pair twice returns both the views and the stored value to
            // where they started.
            case R.id.btn_unchoose_abs :
                areaChooseActivity.getUnchooseAbsView().setVisibility(View.GONE);
                areaChooseActivity.getChooseAbsView().setVisibility(View.VISIBLE);
                preferenceStore = areaChooseActivity.sharedPrefs;
                key = "choose_area_abs";
                if (preferenceStore != null) {
                    preferenceStore.putBoolean(key, true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    throw null;
                }
                break;
            case R.id.btn_unchoose_butt :
                areaChooseActivity.getUnchooseButtView().setVisibility(View.GONE);
                areaChooseActivity.getChooseButtView().setVisibility(View.VISIBLE);
                preferenceStore = areaChooseActivity.sharedPrefs;
                key = "choose_area_butt";
                if (preferenceStore != null) {
                    preferenceStore.putBoolean(key, true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    throw null;
                }
                break;
            case R.id.btn_unchoose_thigh :
                areaChooseActivity.getUnchooseThighView().setVisibility(View.GONE);
                areaChooseActivity.getChooseThighView().setVisibility(View.VISIBLE);
                preferenceStore = areaChooseActivity.sharedPrefs;
                key = "choose_area_thigh";
                if (preferenceStore != null) {
                    preferenceStore.putBoolean(key, true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    throw null;
                }
                break;
            // Clicks from any view without one of the six ids leave both the views and the
            // preferences untouched.
            default :
                break;
        }
    }
}
