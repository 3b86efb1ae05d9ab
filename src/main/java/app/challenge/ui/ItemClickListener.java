/*
 * Click handler bound to one fixed day index, which it passes to the listener that DayListAdapter
 * exposes each time the view is tapped.
 */
package app.challenge.ui;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final DayListAdapter adapter;
    public final int dayIndex;

    @Override
    public final void onClick(View v) {
        this.adapter.getListener().accept(this.dayIndex);
    }

    public ItemClickListener(DayListAdapter adapter, int dayIndex) {
        this.adapter = adapter;
        this.dayIndex = dayIndex;
    }
}
