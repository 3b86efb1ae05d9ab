/*
 * Holds the IndexActivity given at construction and uses it only inside onClick, so it adds no
 * state of its own between clicks.
 */
package app.base2;

import android.os.Handler;
import android.view.View;

import weightloss.loseweight.workout.fitness.ui.IndexActivity;

/**
 * Forwards every click, along with its view, to IndexActivity.selectTab.
 */
public final class IndexClickListener implements View.OnClickListener {

    public final IndexActivity activity;

    @Override
    public final void onClick(View view) {
        IndexActivity activity = this.activity;
        Handler handler = IndexActivity.mainHandler;
        // The clicked view itself is the argument, so one instance can be shared by several tab
        // views.
        activity.selectTab(view);
    }

    public IndexClickListener(IndexActivity activity) {
        this.activity = activity;
    }
}
