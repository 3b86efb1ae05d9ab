/*
 * Debounced click handler that logs an analytics event and calls showWeightHeightDialog with 0,
 * but only while the report fragment is attached and has a context.
 */
package app.base;

import android.view.View;

import app.core.Analytics;
import ui.base.DebouncedClickListener;

public class EditBmiClickListener extends DebouncedClickListener {

    public final ReportFragment owner;

    public EditBmiClickListener(ReportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (!this.owner.isAdded() || this.owner.getContext() == null) {
            return;
        }
        Analytics.sendEvent(this.owner.getContext(), "LWCalendarActivity", "点击编辑bmi", "");
        this.owner.showWeightHeightDialog(0);
    }
}
