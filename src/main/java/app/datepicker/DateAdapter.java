/*
 * Backs a horizontal RecyclerView of days, one row per date from the first of the current month
 * through the first of the next month. Positions map to dates by day offsets from startDate, with
 * getDate and indexOf as inverses. onBindViewHolder colors each day by comparing it with
 * selectedDate and today. setSelectedDate rebinds the old and new rows and, when a listener is
 * set, copies the date into that listener's HorizontalDatePicker.
 */
package app.datepicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ResourceUtilsPackage.TextJoiner;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.ui.dialog.weightsetdialog.HorizontalDatePicker;

public class DateAdapter extends RecyclerView.Adapter {
    public LocalDate startDate;
    public LocalDate endDate;
    public Context context;
    /**
     * When set, this must be a PickerHolder, because setSelectedDate casts it to one.
     */
    public DateSelectListener listener;
    public LocalDate selectedDate;
    /**
     * Fixed at construction, so the row colors keep comparing against that day. The "today" label
     * in onBindViewHolder compares against a fresh LocalDate taken at bind time instead.
     */
    public LocalDate today;

    public interface DateSelectListener {
    }

    public DateAdapter(Context context) {
        // The first selectable day is built by withDayOfMonth(1) on the current date; endDate gets
        // the same withDayOfMonth(1) after plusMonths(1) moves it forward.
        LocalDate minDate = new LocalDate().withDayOfMonth(1);
        LocalDate base = new LocalDate();
        LocalDate maxDate = base.plusMonths(1).withDayOfMonth(1);
        LocalDate date = new LocalDate();

        this.context = context;
        startDate = minDate;
        endDate = maxDate;

        selectedDate = date;
        today = new LocalDate();
    }

    public int indexOf(LocalDate date) {
        // Day offset from startDate. For example, startDate March 1 and date March 15 give 14, and
        // dates before startDate give negative values.
        return Days.daysBetween(startDate, date).getDays();
    }

    public void setSelectedDate(LocalDate date) {
        if (selectedDate.isEqual(date)) {
            return;
        }

        // The old index is read before selectedDate is overwritten, so both the previously and the
        // newly selected rows get rebound and recolored.
        int last = indexOf(selectedDate);
        selectedDate = date;

        notifyItemChanged(last);
        notifyItemChanged(indexOf(selectedDate));

        if (listener != null) {
            // The only listener implementation forwards the selection to its picker
            PickerHolder selectListener = (PickerHolder) listener;
            HorizontalDatePicker picker = selectListener.picker;
            if (picker.selectedDate != selectedDate) {
                picker.selectedDate = selectedDate;
                picker.updateSelection();
                selectListener.picker.notifySelectionChanged();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DateViewHolder(TextJoiner.inflate(parent, R.layout.date_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DateViewHolder dateHolder = (DateViewHolder) holder;

        LocalDate date = startDate.plusDays(position);
        String dayStr = date.getDayOfMonth() + "";
        dateHolder.dayText.setText(dayStr);

        String weekStr;
        if (date.isEqual(new LocalDate())) {
            weekStr = context.getResources().getString(R.string.today);
            dateHolder.weekdayText.setText(weekStr);
        } else {
            // Short weekday name in the locale of the current resource configuration.
            weekStr = date.dayOfWeek().getAsShortText(context.getResources().getConfiguration().locale);
            dateHolder.weekdayText.setText(weekStr);
        }

        TextView textView;
        // The selected check comes first, so a selected day shows colorPrimary even when it lies
        // after today. The remaining days split into later days (gray_d6) and today or earlier
        // (gray_6d).
        if (date.isEqual(selectedDate)) {
            textView = dateHolder.dayText;
            textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            dateHolder.weekdayText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else if (date.isAfter(today)) {
            textView = dateHolder.dayText;
            textView.setTextColor(context.getResources().getColor(R.color.gray_d6));
            dateHolder.weekdayText.setTextColor(context.getResources().getColor(R.color.gray_d6));
        } else {
            textView = dateHolder.dayText;
            textView.setTextColor(context.getResources().getColor(R.color.gray_6d));
            dateHolder.weekdayText.setTextColor(context.getResources().getColor(R.color.gray_6d));
        }
    }

    @Override
    public int getItemCount() {
        // Both ends are included. With startDate March 1 and endDate April 1, daysBetween is 31,
        // which gives 32 rows at positions 0 to 31.
        return Days.daysBetween(startDate, endDate).getDays() + 1;
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public TextView weekdayText;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.value_text);
            weekdayText = itemView.findViewById(R.id.abbr_text);
        }
    }

    public LocalDate getDate(int index) {
        // Inverse of indexOf: position 14 counted from March 1 is March 15.
        return startDate.plusDays(index);
    }
}
