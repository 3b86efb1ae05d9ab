package app.datepicker;

import weightloss.loseweight.workout.fitness.ui.dialog.weightsetdialog.HorizontalDatePicker;

/**
 * Holds a picker reference so it can be passed as the click listener of its strip and the
 * select listener of its adapter.
 */
public class PickerHolder implements DatePickerAttacher.DateClickListener, DateAdapter.DateSelectListener {
    public final HorizontalDatePicker picker;
    public PickerHolder(HorizontalDatePicker p) { picker = p; }
}
