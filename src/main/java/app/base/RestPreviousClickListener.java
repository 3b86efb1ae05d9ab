/*
 * Debounced click handler for the rest screen's previous button. It logs an event and, while the
 * fragment is attached, stops the rest countdown.
 */
package app.base;

import android.view.View;

import app.core.Analytics;
import ui.base.DebouncedClickListener;

public class RestPreviousClickListener extends DebouncedClickListener {
    public final RestFragment fragment;

    public RestPreviousClickListener(RestFragment o2) {
        fragment = o2;
    }

    @Override
    public void onDebouncedClick(View view) {
        Analytics.sendEvent(fragment.activity3, "运动休息界面", "点击pre", "");
        if (fragment.isAdded()) {
            // Only the countdown is stopped here; the timer and animator pause done by
            // RestBottomClickListener is not repeated.
            RestFragment.stopCountDown(fragment);
        }
    }
}
