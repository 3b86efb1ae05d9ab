/*
 * Debounced click handler for the rest screen's next button. It logs an event, then calls
 * RestFragment.sendCountDownCommand, the same action as ExerciseNextListener.
 */
package app.base;

import android.view.View;

import app.core.Analytics;
import ui.base.DebouncedClickListener;

public class RestNextClickListener extends DebouncedClickListener {
    public final RestFragment fragment;

    public RestNextClickListener(RestFragment o2) {
        fragment = o2;
    }

    @Override
    public void onDebouncedClick(View view) {
        // This hook is called by the DebouncedClickListener base. There is no isAdded check before
        // either call.
        Analytics.sendEvent(fragment.activity3, "运动休息界面", "点击next", "");
        RestFragment.sendCountDownCommand(fragment);
    }
}
