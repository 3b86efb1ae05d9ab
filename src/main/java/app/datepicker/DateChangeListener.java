package app.datepicker;

import org.joda.time.LocalDate;

/**
 * Gives the picker a handle on the dialog as its date-select listener.
 */
public class DateChangeListener implements DateAdapter.DateSelectListener {
    public final WeightDialog dialog;

    public DateChangeListener(WeightDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The date picked in the strip becomes the dialog's date; the month label follows it.
     */
    public void onDateSelected(LocalDate date) {
        dialog.selectedDate = date;
        if (dialog.monthText != null) {
            dialog.updateMonthLabel();
        }
    }
}
