/*
 * When the centimetre height field loses focus, this rewrites its text as a formatted number
 * followed by the rp_cm unit label.
 */
package app.meltato.dialog;

import android.view.View;

import LocaleUtilsPackage.LocaleUtils;

import weightloss.loseweight.workout.fitness.R;

public class HeightCmFocusListener implements View.OnFocusChangeListener {

    public final WeightHeightDialog dialog;


    public HeightCmFocusListener(WeightHeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // The text is rebuilt from parseHeightInputs passed through toDisplayHeight for the
            // current heightUnit, so the value that was typed is replaced by this derived value
            // plus the label.
            dialog.heightCmEdit.setText(LocaleUtils.formatNumber(1, LocaleUtils.toDisplayHeight(dialog.parseHeightInputs(), dialog.heightUnit)) + " " + dialog
                    .getString(R.string.rp_cm));
        }
    }
}
