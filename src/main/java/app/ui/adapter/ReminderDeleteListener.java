/*
 * Handles OK in the delete confirmation built by ReminderAdapter: it removes the captured reminder
 * from the adapter's list, saves the list, refreshes the rows and then sets the reminders up
 * again.
 */
package app.ui.adapter;

import android.content.DialogInterface;

import app.model.AlarmTime;
import app.reminder.ReminderHelper;

public class ReminderDeleteListener implements DialogInterface.OnClickListener {
    public final ReminderAdapter adapter;
    public final AlarmTime reminder;

    public ReminderDeleteListener(ReminderAdapter adapter, AlarmTime reminder) {
        this.adapter = adapter;
        this.reminder = reminder;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        adapter.reminders.remove(reminder);
        adapter.saveReminders();
        adapter.notifyDataSetChanged();

        ReminderHelper.AppInitializer appInitial = ReminderHelper.AppInitializer.getInstance();
        appInitial.setupReminders(adapter.context);
    }
}
