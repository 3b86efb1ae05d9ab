package app.datepicker;

import android.view.View;

import app.core.PreferenceHelper;

public class LbUnitClickListener implements android.view.View.OnClickListener {
    public final WeightDialog dialog;
    @Override
    public void onClick(View v) {
        // 0 = lb
        if (dialog.unit != 0) {
            // The converted value is discarded; the field is reset to zero below.
            WeightDialog.readWeightValue(dialog);
            dialog.unit = 0;

            // Persisted right away so the next dialog opens in lb.
            PreferenceHelper.getPreferences(dialog.context).edit().putInt("weight_unit", dialog.unit).apply();

            if (dialog.listener != null)
                dialog.listener.onUnitChanged(dialog.unit);


            float v_0 = 0;
            String v_0_s = g.z.q.b.c1.n.z1.c_2.l(v_0+"");
            dialog.weightInput.setText(v_0_s);
            // Recording the reset text lets readWeightValue tell when the user has typed nothing
            // since the switch.
            dialog.lastText = v_0_s;
            dialog.updateUnitButtons();
        }
    }
    public LbUnitClickListener(WeightDialog dialog){
        this.dialog=dialog;
    }
}
