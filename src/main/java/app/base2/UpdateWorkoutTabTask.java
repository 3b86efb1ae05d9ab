/*
 * Refreshes IndexActivity's workout tab after the totals change, by finding the fragment tagged
 * "WorkOutTabFragment".
 */
package app.base2;

import android.app.Activity;
import android.os.Handler;

import app.ui.adapter.WorkoutTabAdapter;
import app.base.WorkoutTabFragment;
import app.model.ButtonItem;
import app.settings2.AppPrefs;
import weightloss.loseweight.workout.fitness.ui.IndexActivity;

public final class UpdateWorkoutTabTask implements Runnable {

    public final IndexActivity activity;

    @Override
    public final void run() {
        IndexActivity activity = this.activity;
        Handler handler = IndexActivity.mainHandler;

        WorkoutTabFragment fragment = (WorkoutTabFragment) activity.getSupportFragmentManager().findFragmentByTag("WorkOutTabFragment");
        // Nothing happens unless the fragment exists, is added and has its activity set; an empty
        // adapter is skipped as well.
        if (fragment != null && fragment.activity != null && fragment.isAdded()) {
            WorkoutTabAdapter adapter = fragment.adapter;
            if (adapter != null && adapter.getItemCount() > 0) {
                // If the first row already has view type 7, it is redrawn in place. Otherwise a
                // ButtonItem is inserted at position 0 when AppPrefs.hasTotalProgress is true. For
                // example, with a first row of type 3 and progress saved, that row moves to
                // position 1.
                if (fragment.adapter.getItemViewType(0) == 7) {
                    fragment.adapter.notifyItemChanged(0);
                } else if (fragment.adapter.items != null) {
                    Activity hostActivity = fragment.activity;
                    if (hostActivity != null && AppPrefs.hasTotalProgress(hostActivity)) {
                        fragment.adapter.items.add(0, new ButtonItem());
                        fragment.adapter.notifyItemInserted(0);
                    }
                }
            }
        }
    }

    public UpdateWorkoutTabTask(IndexActivity activity) {
        this.activity = activity;
    }
}
