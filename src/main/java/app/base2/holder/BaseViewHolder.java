/*
 * Turns taps on a RecyclerView into onItemClick calls through a gesture detector that only watches
 * the touch stream. A subclass overrides onItemClick. The instance belongs on the same list passed
 * to its constructor, because the row lookup uses that stored list and not the one handed to the
 * touch callbacks.
 */
package app.base2.holder;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listener of a list: a tap on a row is handed to onItemClick with that row's holder; other
 * touches go on to the list as usual.
 */
public abstract class BaseViewHolder implements RecyclerView.OnItemTouchListener {
    public final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;

    public BaseViewHolder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap between rows or on padding finds no child, and nothing is reported.
                View child = BaseViewHolder.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    onItemClick(BaseViewHolder.this.recyclerView.getChildViewHolder(child));
                }
                return true;
            }
        });
    }

    public void onItemClick(RecyclerView.ViewHolder holder) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false leaves every gesture, scrolls included, to the list. The detector only
        // observes, so a tap is reported while the list still handles it.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
