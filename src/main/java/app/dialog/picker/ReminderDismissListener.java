/*
 * When the reminder dialog closes, this reruns ReminderHelper's reminder setup for the context and
 * then calls the manager's callback if one is set. The setup runs first, so the callback runs
 * after it.
 */
package app.dialog.picker;

import android.content.Context;
import android.content.DialogInterface;

import app.reminder.ReminderHelper;

public class ReminderDismissListener implements DialogInterface.OnDismissListener {
    public final ReminderManager manager;
    public final Context context;

    public ReminderDismissListener(ReminderManager context, Context reminderCallback) {
        this.manager = context;
        this.context = reminderCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ReminderHelper.AppInitializer.getInstance().setupReminders(this.context);
        if (this.manager.callback != null) {
            this.manager.callback.callback();
        }
    }
}
