/*
 * Starts adding a reminder: a click replaces the host fragment's reminder with a fresh AlarmTime
 * and, only while the host is attached, opens a 24-hour time picker whose set and cancel callbacks
 * both receive the host.
 */
package app.base;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

import app.model.AlarmTime;

/**
 * Add a new alarm.
 */
public class AlarmTimeClickListener implements View.OnClickListener {
    public final ReminderFragment host;

    public AlarmTimeClickListener(ReminderFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.reminder = new AlarmTime();
        // All seven repeat flags, indices 0 to 6, start switched on, and the reminder starts
        // selected.
        host.reminder.repeatDays[0] = true;
        host.reminder.repeatDays[1] = true;
        host.reminder.repeatDays[2] = true;
        host.reminder.repeatDays[3] = true;
        host.reminder.repeatDays[4] = true;
        host.reminder.repeatDays[5] = true;
        host.reminder.repeatDays[6] = true;
        host.reminder.selected = true;

        if (host.isAdded()) {
            Calendar calendar = Calendar.getInstance();
            // The picker opens at the device's current hour and minute. TimePickListener gets the
            // same reminder object that was just stored on the host.
            TimePickerDialog dialog = new TimePickerDialog(host.getContext(), new TimePickListener(host, host.reminder),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    true);
            dialog.setOnCancelListener(new EmptyCancelListener(host));
            dialog.show();
        }
    }
}
