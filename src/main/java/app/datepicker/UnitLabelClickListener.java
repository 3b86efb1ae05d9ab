/*
 * Closes the dialog and asks the listener, if one is set, to open a chart for the selected date.
 * Tapping the unit label triggers this.
 */
package app.datepicker;

import android.view.View;

public class UnitLabelClickListener implements android.view.View.OnClickListener {
    public final WeightDialog dialog;
    @Override
    public void onClick(View v) {
        // Sanitize input
        WeightDialog.sanitizeInput(dialog);

        dialog.dismiss();

        // Open chart
        if (dialog.listener != null)
            dialog.listener.onChartRequested(dialog.selectedDate);
    }
    public UnitLabelClickListener(WeightDialog dialog) {
        this.dialog = dialog;
    }
}
