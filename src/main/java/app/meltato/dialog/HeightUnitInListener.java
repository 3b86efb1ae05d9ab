/*
 * Switches the dialog to imperial when the inch height option is clicked. Height and weight units
 * change together, and then the switch is logged.
 */
package app.meltato.dialog;

import android.util.Log;
import android.view.View;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventReporter;

public class HeightUnitInListener implements View.OnClickListener {


    public final WeightHeightDialog dialog;

    public HeightUnitInListener(WeightHeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // This logs the heightUnit value held before the switch.
        Log.e("----unit---", dialog.heightUnit + "");
        dialog.selectHeightFtIn();
        // Weight follows height, so feet and inches are always paired with lb.
        dialog.selectWeightLb();

        EventReporter.reportEvent(dialog.activity, "身高体重输入对话框", "切换身高单位", "IN");
        AnalyticsTracker.getInstance().logEvent("身高体重输入对话框-切换身高单位-IN");

    }
}
