/*
 * Switches the dialog to pounds unless it already uses pounds. It saves the unit to preferences,
 * informs the listener, shows the weight converted to pounds and restyles both unit buttons.
 */
package app.datepicker;

import android.view.View;

import app.core.PreferenceHelper;

public class LbUnitClickListener implements android.view.View.OnClickListener {
    public final WeightDialog dialog;
    @Override
    public void onClick(View v) {
        // 0 = lb
        if (dialog.unit != 0) {
            // The weight is read in the old unit and shown again in the new one below.
            double kg = WeightDialog.readWeightValue(dialog);
            // Must change after the value is read and before setText. This way the text watcher
            // validates against the pound range of 44.09 to 2200.
            dialog.unit = 0;

            PreferenceHelper.getWomenFitnessPrefs(dialog.context).edit().putInt("weight_unit", dialog.unit).apply();

            if (dialog.listener != null)
                dialog.listener.onUnitChanged(dialog.unit);


            double v_0 = LocaleUtilsPackage.LocaleUtils.toDisplayWeight(kg, dialog.unit);
            String v_0_s = LocaleUtilsPackage.LocaleUtils.formatNumber(v_0+"");
            dialog.weightInput.setText(v_0_s);
            dialog.lastText = v_0_s;
            dialog.updateUnitButtons();
        }
    }
    public LbUnitClickListener(WeightDialog dialog){
        this.dialog=dialog;
    }
}
