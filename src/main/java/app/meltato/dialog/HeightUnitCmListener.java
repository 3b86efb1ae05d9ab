/*
 * Switches the dialog to metric when the cm height option is clicked. Height and weight units
 * change together, and then the switch is logged.
 */
package app.meltato.dialog;

import android.util.Log;
import android.view.View;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventReporter;

public class HeightUnitCmListener implements View.OnClickListener {

    public final WeightHeightDialog dialog;


    public HeightUnitCmListener(WeightHeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // This logs the heightUnit value held before the switch.
        Log.e("----unit---", dialog.heightUnit + "");
        dialog.selectHeightCm();
        // Weight follows height, so cm is always paired with kg.
        dialog.selectWeightKg();

        EventReporter.reportEvent(dialog.activity, "身高体重输入对话框", "切换身高单位", "CM");
        AnalyticsTracker.getInstance().logEvent("身高体重输入对话框-切换身高单位-CM");

    }
}
