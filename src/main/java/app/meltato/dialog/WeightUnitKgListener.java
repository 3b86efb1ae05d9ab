/*
 * Switches weight to kg when that option is clicked. It also moves height to cm so the units stay
 * paired, and then logs the switch.
 */
package app.meltato.dialog;

import android.view.View;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventReporter;

public class WeightUnitKgListener implements View.OnClickListener {

    public final WeightHeightDialog dialog;


    public WeightUnitKgListener(WeightHeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.selectWeightKg();
        dialog.selectHeightCm();

        EventReporter.reportEvent(dialog.activity, "身高体重输入对话框", "切换体重单位", "KG");
        AnalyticsTracker.getInstance().logEvent("身高体重输入对话框-切换体重单位-KG");

    }
}
