/*
 * Restores the workout tab's list scroll from WorkoutSettings, reading exerciseTime as the adapter
 * position and warmUpTime as the offset, the fields that saveWorkoutPosition writes. It then
 * copies both back into the fragment. A detached fragment is left alone, and exceptions are
 * printed rather than thrown.
 */
package app.base;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.settings2.WorkoutSettings;

public class ScrollRestoreRunnable implements Runnable {
    public final WorkoutTabFragment fragment;

    public ScrollRestoreRunnable(WorkoutTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) return;
        if (!fragment.isAdded()) return;
        try {
            // The scroll happens only when a layout manager is set and the fragment's
            // scrollPosition is not negative.
            if (fragment.recyclerView.getLayoutManager() != null && fragment.scrollPosition >= 0) {
                ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).scrollToPositionWithOffset(WorkoutSettings.getInstance(fragment.getContext()).exerciseTime, WorkoutSettings.getInstance(fragment.getContext()).warmUpTime);
            }
            fragment.scrollOffset = WorkoutSettings.getInstance(fragment.getContext()).warmUpTime;
            fragment.scrollPosition = WorkoutSettings.getInstance(fragment.getContext()).exerciseTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
