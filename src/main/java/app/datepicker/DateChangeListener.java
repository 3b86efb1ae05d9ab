package app.datepicker;

/**
 * Gives the picker a handle on the dialog as its date-select listener.
 */
public class DateChangeListener implements DatePickerAdapter.DateSelectListener {
    public final WeightDialog dialog;

    public DateChangeListener(WeightDialog dialog) {
        this.dialog = dialog;
    }
}
