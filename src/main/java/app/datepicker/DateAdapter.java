package app.datepicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ResourceUtilsPackage.TextJoiner;

import j.a.a.g_2;
import j.a.a.m;

import weightloss.loseweight.workout.fitness.R;

/**
 * Adapter for a horizontal strip of days, one item per day from startDate to endDate inclusive.
 * Positions are day offsets from startDate, so indexOf and getDate are inverses.
 */
public class DateAdapter extends RecyclerView.Adapter {
    public m startDate;
    public m endDate;
    public Context context;
    public DateSelectListener listener;
    public m selectedDate;
    public m today;

    public interface DateSelectListener {
    }

    public DateAdapter(Context context) {
        // The first selectable day is built by C(1) on the current date; endDate gets the same
        // C(1) after D moves it forward.
        m minDate = new m().C(1);
        m base = new m();
        m maxDate = base.D(base.c.N().a(base.b, 1)).C(1);
        m date = new m();

        this.context = context;
        startDate = minDate;
        endDate = maxDate;

        selectedDate = date;
        today = new m();
    }

    /**
     * Returns the position of a date as its day count from startDate; a date before startDate
     * gives a negative result.
     */
    public int indexOf(m date) {
        return g_2.l(startDate, date).a_4;
    }

    public void setSelectedDate(m date) {
        // Selecting the already selected day does nothing, so no rebind or listener call happens.
        if (selectedDate.o(date)) {
            return;
        }

        // The old position must be read before selectedDate is replaced, or both notifications
        // would hit the new item.
        int last = indexOf(selectedDate);
        selectedDate = date;

        notifyItemChanged(last);
        notifyItemChanged(indexOf(selectedDate));

        // The identity check stops the picker being updated again when it already holds this exact
        // object.
        if (listener != null) {
            // The only listener implementation forwards the selection to its picker
            PickerSelectListener selectListener = (PickerSelectListener) listener;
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

        // Each position maps to startDate plus that many days, for example position 3 is three
        // days after startDate.
        m date = startDate.y(position);
        String dayStr = date.c.e().b(date.b) + "";
        dateHolder.dayText.setText(dayStr);

        String weekStr;
        // A day equal to the current date shows the localized "today" label instead of its weekday
        // name.
        if (date.o(new m())) {
            weekStr = context.getResources().getString(R.string.today);
            dateHolder.weekdayText.setText(weekStr);
        } else {
            weekStr = new m.a(date, date.c.f()).b(context.getResources().getConfiguration().locale);
            dateHolder.weekdayText.setText(weekStr);
        }

        // The selected day wins over the later-than-today styling, which wins over the default
        // colour.
        TextView textView;
        if (date.o(selectedDate)) {
            textView = dateHolder.dayText;
            textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            dateHolder.weekdayText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else if (date.l(today)) {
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
        // Plus one because both ends are included: equal start and end dates give one item.
        return g_2.l(startDate, endDate).a_4 + 1;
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

    public m getDate(int index) {
        return startDate.y(index);
    }
}
