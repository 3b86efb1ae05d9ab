package app.datepicker;

import weightloss.loseweight.workout.fitness.ui.dialog.weightsetdialog.HorizontalDatePicker;

/**
 * Holds a picker reference so it can be passed where a PickerBinding is expected.
 */
public class PickerHolder implements SpeechRequest.PickerBinding {
    public final HorizontalDatePicker picker;
    public PickerHolder(HorizontalDatePicker p) { picker = p; }
}
