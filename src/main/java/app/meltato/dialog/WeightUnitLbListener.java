/*
 * Switches weight to lb when that option is clicked. It also moves height to feet and inches so
 * the units stay paired, and then logs the switch.
 */
package app.meltato.dialog;

import android.view.View;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventReporter;

public class WeightUnitLbListener implements View.OnClickListener {

    public final WeightHeightDialog dialog;


    public WeightUnitLbListener(WeightHeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.selectWeightLb();
        dialog.selectHeightFtIn();

        EventReporter.reportEvent(dialog.activity, "身高体重输入对话框", "切换体重单位", "LB");
        AnalyticsTracker.getInstance().logEvent("身高体重输入对话框-切换体重单位-LB");

    }
}
