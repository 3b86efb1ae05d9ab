/*
 * Builds the dialog from its layout. Because of the cast, this must be a WeightDialog. It binds
 * the views into the dialog's fields, fills the weight and attaches one listener object per
 * control. It then sets the date strip's range to either a month window with month arrows or the
 * current week. The order matters: views are bound before anything styles or fills them, and the
 * text watcher is added only after the initial weight is written. monthText and the arrows must
 * exist before updateMonthLabel runs.
 */
package app.datepicker;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import app.core.PreferenceHelper;

import org.joda.time.LocalDate;

import weightloss.loseweight.workout.fitness.R;

public abstract class WeightDialogBase extends DialogFragment {
    @Override
    public void setupDialog(Dialog dialog, int style) {
        dialog.setContentView(R.layout.weight_dialog);
        WeightDialog weightDialog = ((WeightDialog) this);

        weightDialog.kgLayout = dialog.findViewById(R.id.weight_unit_kg_layout);
        weightDialog.kgLabel = dialog.findViewById(R.id.weight_unit_kg);
        weightDialog.lbLayout = dialog.findViewById(R.id.weight_unit_lb_layout);
        weightDialog.lbLabel = dialog.findViewById(R.id.weight_unit_lb);

        weightDialog.inputLayout = dialog.findViewById(R.id.weight_input_layout);
        weightDialog.weightInput = dialog.findViewById(R.id.editTextWeight);
        weightDialog.unitLabel = dialog.findViewById(R.id.weightUnit);
        // This is only a first value; loadSavedWeight below overwrites it with the stored weight
        // for the selected date or the default.
        double weight_initial = PreferenceHelper.getLastInputWeight(weightDialog.context);
        // Setup initial values
        weightDialog.setWeightText(weight_initial);

        weightDialog.saveButton = dialog.findViewById(R.id.btSave);
        weightDialog.saveButton.setOnClickListener(new SaveClickListener(weightDialog));

        Button calcelButton = dialog.findViewById(R.id.btCancel);
        calcelButton.setOnClickListener(new CancelClickListener(weightDialog));

        weightDialog.loadSavedWeight();
        weightDialog.updateUnitButtons();

        // Register listeners
        weightDialog.kgLayout.setOnClickListener(new KgUnitClickListener(weightDialog));
        weightDialog.lbLayout.setOnClickListener(new LbUnitClickListener(weightDialog));
        weightDialog.unitLabel.setOnClickListener(new UnitLabelClickListener(weightDialog));
        // Added after the initial text is written, so that text doesn't trigger validation.
        weightDialog.weightInput.addTextChangedListener(new WeightTextWatcher(weightDialog));


        // Setup date picker
        LinearLayout layout = dialog.findViewById(R.id.month_layout);

        weightDialog.datePicker = dialog.findViewById(R.id.weight_date_picker);

        LocalDate min, max;

        // Month mode covers from the first of the month two weeks back through four days ahead; the
        // week branch covers the week around today.
        if (weightDialog.showMonthPicker) {
            layout.setVisibility(View.VISIBLE);
            weightDialog.datePicker.setVisibility(View.VISIBLE);

            weightDialog.preMonthButton = dialog.findViewById(R.id.pre_month_btn);
            weightDialog.nextMonthButton = dialog.findViewById(R.id.next_month_btn);
            weightDialog.monthText = dialog.findViewById(R.id.month_text);

            weightDialog.preMonthButton.setOnClickListener(new PreMonthClickListener(weightDialog));
            weightDialog.nextMonthButton.setOnClickListener(new NextMonthClickListener(weightDialog));
            weightDialog.datePicker.setSelectedDateChangeListener(new DateChangeListener(weightDialog));

            // Needs monthText and nextMonthButton, which were bound just above.
            weightDialog.updateMonthLabel();

            LocalDate now = LocalDate.parse(DateUtil.formatToday(), weightDialog.dateFormat);

            // If today is the 10th, two weeks back falls in the previous month, so min is the 1st
            // of the previous month. On the 20th, min is the 1st of this month.
            min = now.minusWeeks(2).withDayOfMonth(1);
            max = now.plusDays(4);

            weightDialog.minDate = min;
            weightDialog.maxDate = max;
            // The strip's adapter must be a DateAdapter. It shows dates from startDate to endDate
            // once notified.
            DateAdapter adapter = (DateAdapter) weightDialog.datePicker.recyclerView.getAdapter();
            adapter.startDate = min;
            adapter.endDate = max;
            adapter.notifyDataSetChanged();


        } else {
            layout.setVisibility(View.GONE);
            weightDialog.datePicker.setVisibility(View.VISIBLE);

            // Current week around today
            LocalDate now = LocalDate.parse(DateUtil.formatToday(), weightDialog.dateFormat);
            // Joda numbers weekdays from Monday 1 to Sunday 7. On a Wednesday (3), min is the
            // previous Sunday and max is now + 4, the next Sunday. On a Sunday (7), min is the
            // previous Sunday and max is today.
            int weekDay = now.getDayOfWeek();

            min = now.minusDays(weekDay);
            max = now.plusDays(7 - weekDay);

            weightDialog.minDate = min;
            weightDialog.maxDate = max;
            DateAdapter adapter = (DateAdapter) weightDialog.datePicker.recyclerView.getAdapter();
            adapter.startDate = min;
            adapter.endDate = max;
            adapter.notifyDataSetChanged();

        }

        // The strip's own maximum is today. The scroll listener clamps to it even though the
        // adapter range may end a few days later.
        weightDialog.datePicker.setMaxDate(new LocalDate());
        weightDialog.datePicker.setSelectedDate(weightDialog.selectedDate);
    }
}
