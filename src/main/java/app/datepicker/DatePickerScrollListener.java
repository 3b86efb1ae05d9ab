/*
 * Snaps the horizontal date strip once a scroll settles. It takes the middle of the fully visible
 * items and clamps it to the picker's maxDate. It then scrolls that position to the centre and
 * selects its date in the adapter. Dragging only logs.
 */
package app.datepicker;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import weightloss.loseweight.workout.fitness.ui.dialog.weightsetdialog.HorizontalDatePicker;

public class DatePickerScrollListener extends RecyclerView.OnScrollListener {

    public final HorizontalDatePicker picker;

    public DatePickerScrollListener(HorizontalDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            Log.d("HorizontalDatePicker", "Scroll state dragging");
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Log.d("HorizontalDatePicker", "Scroll state idle");

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            DateAdapter adapter = (DateAdapter) recyclerView.getAdapter();

            // Only fully visible positions count, so partly shown items at the edges do not shift
            // the centre.
            int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            int last = layoutManager.findLastCompletelyVisibleItemPosition();
            Log.e("HorizontalDatePicker", "First:" + first + "Last:" + last);
            int center = getCenterPosition(first, last);
            int maxIndex = adapter.indexOf(picker.maxDate);
            // Keeps the snap from landing on a day after maxDate, even when the strip was dragged
            // past it.
            center = center > maxIndex ? maxIndex : center;

            picker.scrollToCenter(recyclerView, center);
            Log.e("HorizontalDatePicker", "NewCenter:" + center);

            adapter.setSelectedDate(adapter.getDate(center));
        }
    }


    // Middle of the fully visible range; an odd span is rounded down
    private int getCenterPosition(int first, int last) {
        // Example: first 2 and last 6 give extra 0 and 2 + 2 = 4. First 3 and last 8 give extra 1
        // and 3 + (5 - 1) / 2 = 5.
        int extra = (last - first) & 1;

        first += (last - first - extra) / 2;
        return first;
    }
}
