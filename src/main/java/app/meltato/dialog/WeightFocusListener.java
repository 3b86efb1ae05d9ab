/*
 * When the weight field loses focus, this rewrites it as the parsed weight, converted for the
 * current weightUnit and formatted, followed by that unit's label.
 */
package app.meltato.dialog;

import android.view.View;

import LocaleUtilsPackage.LocaleUtils;

public class WeightFocusListener implements View.OnFocusChangeListener {

    public final WeightHeightDialog dialog;


    public WeightFocusListener(WeightHeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // The text is built from readWeightField rather than the field's own text, so the
            // typed text is replaced.
            dialog.weightEdit.setText(
                    LocaleUtils.formatNumber(2, LocaleUtils.toDisplayWeight(dialog.readWeightField(), dialog.weightUnit))
                            + " " + dialog.weightUnitLabel(dialog.weightUnit));

        }
    }
}
