/*
 * Moves the dialog's date back one month, but only when the result is not before minDate. It then
 * brings the strip and the month label into line.
 */
package app.datepicker;

import android.view.View;

public class PreMonthClickListener implements android.view.View.OnClickListener{
    public final WeightDialog dialog;
    @Override
    public void onClick(View v) {
        if (!dialog.selectedDate.minusMonths(1).isBefore(dialog.minDate)) {
            dialog.selectedDate = dialog.selectedDate.minusMonths(1);
            dialog.datePicker.setSelectedDate(dialog.selectedDate);
            dialog.updateMonthLabel();
        }

    }
    public PreMonthClickListener(WeightDialog dialog) {
        this.dialog = dialog;
    }
}
