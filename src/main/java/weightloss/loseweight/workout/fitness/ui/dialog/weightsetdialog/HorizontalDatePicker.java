/*
 * Holds a horizontal RecyclerView of dates filled by DateAdapter. One PickerHolder is the listener
 * of both the adapter and a DatePickerAttacher, and a DatePickerScrollListener watches the
 * scrolling. The chosen day is kept in selectedDate: setSelectedDate hands it to the adapter and
 * scrolls it to the middle, and notifySelectionChanged passes it on.
 */
package weightloss.loseweight.workout.fitness.ui.dialog.weightsetdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.LocalDate;

import app.datepicker.DateAdapter;
import app.datepicker.DateChangeListener;
import app.datepicker.DatePickerAttacher;
import app.datepicker.DatePickerScrollListener;
import app.datepicker.PickerHolder;

/**
 * Horizontal strip of days of the weight dialog: a tap or a scroll that comes to rest selects a
 * day up to maxDate and centres it.
 */
public class HorizontalDatePicker extends FrameLayout {
    public RecyclerView recyclerView;
    public DatePickerScrollListener scrollListener;
    public LocalDate selectedDate = new LocalDate();
    public LocalDate maxDate = new LocalDate();
    public DateChangeListener dateChangeListener;

    public HorizontalDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        DateAdapter adapter = new DateAdapter(context);
        PickerHolder holder = new PickerHolder(this);
        adapter.listener = holder;
        new DatePickerAttacher(recyclerView).listener = holder;
        recyclerView.setAdapter(adapter);
        scrollListener = new DatePickerScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);
        addView(recyclerView);
    }

    public void setSelectedDateChangeListener(DateChangeListener listener) {
        dateChangeListener = listener;
    }

    /**
     * Only stores the limit; nothing is redrawn or reselected here.
     */
    public void setMaxDate(LocalDate date) {
        maxDate = date;
    }

    public void setSelectedDate(LocalDate date) {
        ((DateAdapter) recyclerView.getAdapter()).setSelectedDate(date);
        selectedDate = date;
        updateSelection();
    }

    public void updateSelection() {
        scrollToCenter(recyclerView, ((DateAdapter) recyclerView.getAdapter()).indexOf(selectedDate));
    }

    public void notifySelectionChanged() {
        // With no listener set, a selection change is reported nowhere.
        if (dateChangeListener != null) {
            dateChangeListener.onDateSelected(selectedDate);
        }
    }

    public void scrollToCenter(RecyclerView recyclerView, int position) {
        // The first child's width stands for every item's, and it is 0 before any child is laid
        // out. The offset puts the item's left edge halfway into the free space: a 1080 px list
        // with 120 px items gives 480, so the item spans 480 to 600 around the centre at 540.
        int itemWidth = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0).getWidth() : 0;
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, (recyclerView.getWidth() - itemWidth) / 2);
    }
}
