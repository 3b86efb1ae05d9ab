/*
 * Holds the reminder choices shown in the picker, and the callback that the dismiss listener runs
 * after the dialog closes.
 */
package app.dialog.picker;

import java.util.ArrayList;

import app.model.TimeValue;

public class ReminderManager {
    public ArrayList<TimeValue> reminders = new ArrayList<>();
    public ReminderCallback callback;

    /**
     * Eighteen entries: hourly times from 8:00 to 23:00, then 0:00, then an empty TimeValue last.
     * The adapter and the save listener treat that last entry as the no-reminder choice. 20:00
     * starts selected.
     */
    public ReminderManager() {
        reminders.add(new TimeValue(8, 0));
        reminders.add(new TimeValue(9, 0));
        reminders.add(new TimeValue(10, 0));
        reminders.add(new TimeValue(11, 0));
        reminders.add(new TimeValue(12, 0));
        reminders.add(new TimeValue(13, 0));
        reminders.add(new TimeValue(14, 0));
        reminders.add(new TimeValue(15, 0));
        reminders.add(new TimeValue(16, 0));
        reminders.add(new TimeValue(17, 0));
        reminders.add(new TimeValue(18, 0));
        reminders.add(new TimeValue(19, 0));
        reminders.add(new TimeValue(20, 0, true)); // 默认选择 20:00
        reminders.add(new TimeValue(21, 0));
        reminders.add(new TimeValue(22, 0));
        reminders.add(new TimeValue(23, 0));
        reminders.add(new TimeValue(0, 0));
        reminders.add(new TimeValue()); // 不再提醒
    }

    public interface ReminderCallback {
        void callback();
    }
}
