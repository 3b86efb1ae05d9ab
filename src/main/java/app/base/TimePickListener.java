/*
 * Takes the time picked for one alarm, writes the hour and minute into that AlarmTime, and opens
 * the repeat-day dialog for it through the reminder fragment's adapter.
 */
package app.base;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.model.AlarmTime;

public class TimePickListener implements TimePickerDialog.OnTimeSetListener {
   public final AlarmTime alarmTime;
   public final ReminderFragment fragment;

   public TimePickListener(ReminderFragment reminderFragment, AlarmTime alarmTime) {
      fragment = reminderFragment;
      this.alarmTime = alarmTime;
   }

   @Override
   public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
      // Ignore repeated callbacks within one second
      if (System.currentTimeMillis() - fragment.lastUpdated >= 1000) {
         // The stamp lives on the fragment, so the window covers every listener the fragment
         // creates; for example, a call 400 ms after the last accepted one fails the 1000 ms test
         // and changes nothing.
         fragment.lastUpdated = System.currentTimeMillis();
         alarmTime.hour = hourOfDay;
         alarmTime.minute = minute;
         fragment.adapter.showRepeatDialog(alarmTime, true);
      }
   }
}
