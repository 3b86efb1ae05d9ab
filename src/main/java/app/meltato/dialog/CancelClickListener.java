/*
 * Handles the dialog's cancel click. It tells the optional listener, logs the click to both
 * analytics reporters, and then hides the dialog's keyboards.
 */
package app.meltato.dialog;

import android.view.View;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventReporter;

public class CancelClickListener implements View.OnClickListener {

    public final WeightHeightDialog dialog;


    public CancelClickListener(WeightHeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null listener only skips the callback; the logging and keyboard hiding still run.
        if (dialog.listener != null) {
            dialog.listener.onCancelled2();
        }

        EventReporter.reportEvent(dialog.activity, "身高体重输入对话框", "点击CANCEL", "");
        AnalyticsTracker.getInstance().logEvent("身高体重输入对话框-点击CANCEL");

        dialog.hideKeyboards();

    }
}
