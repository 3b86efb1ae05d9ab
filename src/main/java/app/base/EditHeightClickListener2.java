/*
 * Debounced click handler that logs an analytics event and calls showWeightHeightDialog with 1,
 * but only while the report fragment is attached and has a context.
 */
package app.base;

import android.view.View;

import app.core.Analytics;
import ui.base.DebouncedClickListener;

public class EditHeightClickListener2 extends DebouncedClickListener {

    public final ReportFragment owner;

    public EditHeightClickListener2(ReportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (!owner.isAdded() || owner.getContext() == null) {
            return;
        }
        Analytics.sendEvent(owner.getContext(), "LWCalendarActivity", "点击编辑height", "");
        owner.showWeightHeightDialog(1);
    }
}
