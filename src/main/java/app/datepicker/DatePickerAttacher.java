/*
 * Wires click handling onto the day views of a date RecyclerView. The constructor stores itself
 * under R.id.align_tag and registers attachListener, which gives each newly attached child
 * clickListener, but only if listener is already non-null at attach time. A click turns the
 * child's adapter position into a date. If that date is not after the picker's maxDate, the click
 * selects it in DateAdapter and scrolls it to the center.
 */
package app.datepicker;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import weightloss.loseweight.workout.fitness.R;

/**
 * A recycler view item change attacher.
 */
public class DatePickerAttacher {

    public final RecyclerView recyclerView;
    public DateClickListener listener;

    public interface DateClickListener {
    }

    public DatePickerAttacher(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.align_tag, this);
        // Field initializers run before the constructor body, so attachListener is already
        // assigned when it is registered here.
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }


    public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (listener != null) {
                view.setOnClickListener(clickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                int position = recyclerView.getChildViewHolder(view).getAdapterPosition();

                PickerHolder holder = (PickerHolder) listener;
                DateAdapter adapter = (DateAdapter) recyclerView.getAdapter();
                if (!adapter.startDate.plusDays(position).isAfter(holder.picker.maxDate)) {
                    adapter.setSelectedDate(adapter.startDate.plusDays(position));
                    // The picker's scroll listener is removed for the scrollToCenter call and
                    // added back right after it.
                    recyclerView.removeOnScrollListener(holder.picker.scrollListener);
                    Log.d("HorizontalDatePicker", "Click:" + position);
                    holder.picker.scrollToCenter(recyclerView, position);
                    recyclerView.addOnScrollListener(holder.picker.scrollListener);
                }
            }
        }
    };

    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    };
}
