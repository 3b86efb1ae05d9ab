/*
 * Applies a time chosen in a time picker to one alarm slot of a ReminderAdapter, saves it,
 * re-sorts the adapter's reminder list and reschedules reminders. It shares state with the
 * adapter: lastUpdated throttles callbacks, and sleepReminder and dailyReminder are held at the
 * end of the list.
 */
package app.ui.adapter;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Collections;

import app.core.ItemComparator;
import app.model.AlarmTime;
import app.reminder.ReminderHelper;

public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
	public final ReminderAdapter adapter;
	public final AlarmTime slot;

	public TimeSetListener(ReminderAdapter adapter, AlarmTime slot) {
		this.adapter = adapter;
		this.slot = slot;
	}

	@Override
	public void onTimeSet(TimePicker timePicker, int hour, int minute) {
		long now = System.currentTimeMillis();
		// ignore repeated callbacks within one second
		if (now - adapter.lastUpdated < 1000) return;
		// lastUpdated lives on the adapter, so the one-second window covers every slot, not only
		// this one.
		adapter.lastUpdated = System.currentTimeMillis();

		slot.hour = hour;
		slot.minute = minute;

		adapter.saveReminders();

		if (adapter.sleepReminder != null) {
			adapter.reminders.remove(adapter.sleepReminder);
		}

		if (adapter.dailyReminder != null) {
			adapter.reminders.remove(adapter.dailyReminder);
		}

		// Taking the daily and sleep entries out before sorting and appending them after keeps
		// them as the last two entries, daily before sleep; only the rest are ordered by
		// ItemComparator.
		Collections.sort(adapter.reminders, new ItemComparator());

		if (adapter.dailyReminder != null) {
			adapter.reminders.add(adapter.dailyReminder);
		}

		if (adapter.sleepReminder != null) {
			adapter.reminders.add(adapter.sleepReminder);
		}

		adapter.notifyDataSetChanged();

		ReminderHelper.AppInitializer.getInstance().setupReminders(adapter.context);
	}
}
