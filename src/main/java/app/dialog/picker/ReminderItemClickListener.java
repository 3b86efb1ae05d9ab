/*
 * Keeps a single reminder selected. A click clears every flag, sets the clicked one and asks the
 * adapter to rebind, so the radio buttons follow the flags.
 */
package app.dialog.picker;

import android.view.View;
import android.widget.AdapterView;

import java.util.Iterator;

import app.model.TimeValue;
import ui.adapter.ViewHolderAdapter;

public class ReminderItemClickListener implements AdapterView.OnItemClickListener {
    public final ReminderManager manager;
    public final ViewHolderAdapter adapter;

    public ReminderItemClickListener(ReminderManager context, ViewHolderAdapter reminderAdapter2) {
        this.manager = context;
        this.adapter = reminderAdapter2;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Iterator<TimeValue> iterator = this.manager.reminders.iterator();

        while (iterator.hasNext()) {
            iterator.next().selected = false;
        }

        // position indexes manager.reminders directly, so the adapter must show that list in the
        // same order.
        this.manager.reminders.get(position).selected = true;
        this.adapter.notifyDataSetChanged();
    }
}
