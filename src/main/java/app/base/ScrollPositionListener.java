/*
 * On each scroll state change, records the first visible item of the fragment's list: its adapter
 * position goes into scrollPosition and its top edge into scrollOffset. SetGoalClickListener reads
 * these back. An exception, such as a layout manager that is not a LinearLayoutManager, is
 * printed, and the old values are kept.
 */
package app.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollPositionListener extends RecyclerView.OnScrollListener {
    public final WorkoutTabFragment fragment;

    public ScrollPositionListener(WorkoutTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (recyclerView.getLayoutManager() != null) {
            // remember the first visible item and its offset
            try {
                RecyclerView.LayoutManager layoutManager = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
                View firstChild = layoutManager.getChildAt(0);
                if (firstChild != null) {
                    fragment.scrollOffset = firstChild.getTop();
                    fragment.scrollPosition = layoutManager.getPosition(firstChild);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
