/*
 * Moves the dialog's date one month forward, but only when the new date is not after maxDate. It
 * then updates the date strip and the month label to match.
 */
package app.datepicker;

import android.view.View;

public class NextMonthClickListener implements android.view.View.OnClickListener {
    public final WeightDialog dialog;
    @Override
    public void onClick(View v) {
        if (!dialog.selectedDate.plusMonths(1).isAfter(dialog.maxDate)) {
            dialog.selectedDate = dialog.selectedDate.plusMonths(1);
            dialog.datePicker.setSelectedDate(dialog.selectedDate);
            dialog.updateMonthLabel();
        }

    }
    public NextMonthClickListener(WeightDialog dialog) {
        this.dialog = dialog;
    }
}
