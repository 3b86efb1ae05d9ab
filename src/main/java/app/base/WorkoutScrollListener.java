/*
 * Scroll listener for the routines list. On each scroll-state change it looks up the first
 * attached child through the fragment's layout manager and queries that child's top and adapter
 * position. Any exception there is caught and printed.
 */
package app.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WorkoutScrollListener extends RecyclerView.OnScrollListener {
    public final RoutinesFragment fragment;

    public WorkoutScrollListener(RoutinesFragment m) {
        super();
        fragment = m;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The null check is on the view passed in, but the lookup uses the fragment's own
        // recyclerView. These are the same view, because RoutinesFragment registers this listener
        // on its recyclerView.
        if (recyclerView.getLayoutManager() != null) {
            try {
                // The cast to LinearLayoutManager would throw with any other manager; that
                // exception falls into the catch below.
                RecyclerView.LayoutManager layoutManager = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
                View childAt = layoutManager.getChildAt(0);
                if (childAt != null) {
                    childAt.getTop();
                    layoutManager.getPosition(childAt);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
