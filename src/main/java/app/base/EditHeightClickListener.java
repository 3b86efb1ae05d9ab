/*
 * Debounced click handler that ignores clicks while the ReportFragment is hidden. Otherwise it
 * sends an analytics event and opens the fragment's weight/height dialog with argument 1.
 */
package app.base;

import android.view.View;

import app.core.Analytics;
import ui.base.DebouncedClickListener;

public class EditHeightClickListener extends DebouncedClickListener {
    public final ReportFragment fragment;

    public EditHeightClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (fragment.isHidden()) {
            return;
        }
        Analytics.sendEvent(fragment.getContext(), "LWCalendarActivity", "\u70b9\u51fb\u7f16\u8f91height", "");
        fragment.showWeightHeightDialog(1);
    }
}
