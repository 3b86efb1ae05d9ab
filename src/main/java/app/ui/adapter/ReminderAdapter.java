/*
 * Lists the user's reminders as rows with a time, an on/off switch, repeat days and, for ordinary
 * reminders, a delete button. The switch, the repeat dialog's OK and the delete confirmation
 * through ReminderDeleteListener each change the shared reminders list, call saveReminders to
 * write it to AppPrefs, refresh the rows with notifyDataSetChanged and then call setupReminders on
 * ReminderHelper.AppInitializer. Reminders of type 20 and 22 are also held in dailyReminder and
 * sleepReminder and are kept after the sorted ones when a new reminder is added.
 */
package app.ui.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import app.model.AlarmTime;
import app.dialog.ThemedAlertDialog;
import app.core.Analytics;
import app.core.ItemComparator;
import app.settings2.AppPrefs;
import app.reminder.ReminderHelper;
import ResourceUtilsPackage.TextJoiner;

import org.json.JSONArray;

import weightloss.loseweight.workout.fitness.R;

public class ReminderAdapter extends BaseAdapter {
	public Context context;
	public ArrayList<AlarmTime> reminders;
	public long lastUpdated = 0;
	/**
	 * Set by the constructor and refreshed by saveReminders; showRepeatDialog uses them to move
	 * these two reminders to the end.
	 */
	public AlarmTime dailyReminder = null, sleepReminder = null;
	
	public ReminderAdapter(Context context, ArrayList <AlarmTime> reminders, AlarmTime dailyReminder, AlarmTime sleepReminder) {
		this.context = context;
		this.reminders = reminders;
		this.dailyReminder = dailyReminder;
		this.sleepReminder = sleepReminder;
	}

	/**
	 * Rewrites the whole list as one JSON array under "reminders", so the stored order is the list
	 * order. While doing so it points dailyReminder and sleepReminder at the list's type 20 and
	 * type 22 entries. With duplicates the last one wins, and if none is found the old value
	 * stays.
	 */
	public void saveReminders() {
		JSONArray reminderArray = new JSONArray();
		for (AlarmTime reminder : reminders) {
			if (reminder.type == 20) {
				dailyReminder = reminder;
			} else if (reminder.type == 22) {
				sleepReminder = reminder;
			}

			reminderArray.put(reminder.toJson());
		}
		AppPrefs.saveString(context, "reminders", reminderArray.toString());

		// Records once that the user has changed reminders by hand; later calls find the flag set
		// and skip the write.
		if (!AppPrefs.getBooleanValue(context, "has_set_reminder_manually", false)) {
			AppPrefs.saveBoolean(context, "has_set_reminder_manually", true);
		}
	}


	@Override
	public Object getItem(int position) {
		return reminders.get(position);
	}

	@Override
	public int getCount() {
		// A null list is shown as empty instead of failing.
		return reminders != null ? reminders.size() : 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused, so every label, visibility and listener below is set again on each call
		// to keep a recycled row from showing another reminder's state.
		if(convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.reminder_item, null);
		}
		final TextView selectTime = (TextView)convertView.findViewById(R.id.select_time);
		final SwitchCompat switchView = (SwitchCompat)convertView.findViewById(R.id.isSelected);
		final TextView tvStretch = (TextView)convertView.findViewById(R.id.tv_stretch);
		final TextView selectDay = (TextView)convertView.findViewById(R.id.select_day);
		final View repeatLayout = convertView.findViewById(R.id.repeat_layout);
		final ImageView btnDelete = (ImageView)convertView.findViewById(R.id.btn_delete);
		final AlarmTime reminder = reminders.get(position);
		// Pads the hour and the minute to two digits: hour 7 and minute 5 give "07:05", and hour
		// 14 and minute 30 give "14:30".
		selectTime.setText(new StringBuilder().append(reminder.hour > 9 ? reminder.hour : TextJoiner.newBuilder("0").append(reminder.hour).toString())
                .append(":").append(reminder.minute > 9 ? reminder.minute : TextJoiner.newBuilder("0").append(reminder.minute).toString()).toString());

		int type = reminder.type;
		// Types 20 and 22 hide the delete button and get a label; the inner else cannot be reached
		// because the type is already one of the two.
		boolean isDailyReminder = (type == 20 || type == 22);
		if (isDailyReminder) {
			btnDelete.setVisibility(View.GONE);
			if (context == null) {
				tvStretch.setText("");
			} else {
				if (type == 20) {
					tvStretch.setText(context.getString(R.string.morning));
				} else if (type == 22) {
					tvStretch.setText(context.getString(R.string.sleep_workout));
				} else {
					tvStretch.setText(context.getString(R.string.morning));
				}
			}
		} else {
			tvStretch.setText("");
			btnDelete.setVisibility(View.VISIBLE);
		}
		switchView.setChecked(reminder.selected);

		String date = "";
		// Index i selects both the flag and the week_simple name, so the two arrays must be in the
		// same day order. The substring cuts the ", " left after the last day, so days 0 and 2
		// give the two names with one separator between them, and no checked day leaves the text
		// empty.
		for (int i = 0; i < reminder.repeatDays.length; i++) {
			if (reminder.repeatDays[i]) {
				StringBuilder sb = TextJoiner.newBuilder(date);

                String[] reminderRepeat = context.getResources().getStringArray(R.array.week_simple);
                date = TextJoiner.join(sb,   reminderRepeat[i],", ");
			}
		}

		selectDay.setText(date.length() > 0 ? date.substring(0, date.length() - 2) : date);
		switchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click has already toggled the switch, so reversing it here sets it back to
				// the old state. The list refresh then rebinds it from reminder.selected.
				switchView.setChecked(!switchView.isChecked());
				reminder.selected = !reminder.selected;
				saveReminders();
				notifyDataSetChanged();
                ReminderHelper.AppInitializer appInitial = ReminderHelper.AppInitializer.getInstance();
				appInitial.setupReminders(context);

				Analytics.sendEvent(context, "Set reminder", "Click to select the switch", "");
			}
		});
		
		selectTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Analytics.sendEvent(context, "Set reminder", "Choose reminder time", "");
				Calendar cal = Calendar.getInstance();
				// Keeps today's date and replaces only the hour, minute and second, so the picker
				// opens at the reminder's time. A failure is reported to Analytics, and the picker
				// still opens.
				try{
					cal.setTimeInMillis(System.currentTimeMillis());
					cal.set(Calendar.HOUR_OF_DAY, reminder.hour);
					cal.set(Calendar.MINUTE, reminder.minute);
					cal.set(Calendar.SECOND, 0);
				} catch (Exception e) {
					Analytics.sendException(context, "SettingActivity-5", e, false);
					e.printStackTrace();
				}
				// The last argument makes the picker use the 24-hour format, which matches the
				// HH:mm text of the row.
				TimePickerDialog timePickerDialog = new TimePickerDialog(context,  new TimeSetListener(ReminderAdapter.this, reminder), cal
                        .get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);

				timePickerDialog.setOnCancelListener(new CancelListener(ReminderAdapter.this));
				timePickerDialog.show();
			}
		});
		
		repeatLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Analytics.sendEvent(context, "Set reminder", "Click to select reminder date", "");
				// false, because this reminder is already in the list, so OK only copies the days
				// back and saves.
				showRepeatDialog(reminder, false);
			}
		});


		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Analytics.sendEvent(context, "Set reminder", "Delete reminder", "");
				ThemedAlertDialog localBuilder = new ThemedAlertDialog(context);
                localBuilder.setTitle(R.string.tip);
                localBuilder.setMessage(R.string.delete_tip);
                localBuilder.setPositiveButton(R.string.OK, new ReminderDeleteListener(ReminderAdapter.this, reminder));
				localBuilder.setNegativeButton(R.string.cancel,  new DismissDialogListener(ReminderAdapter.this));
                localBuilder.show();
			}
		});
		return convertView;
	}
		
	/**
	 * isNew true means the reminder is not yet in the list, so OK inserts it and sorts the list
	 * again.
	 */
	public void showRepeatDialog(final AlarmTime reminder, final boolean isNew) {
        AlertDialog.Builder repeatDialog = new ThemedAlertDialog(context);
        repeatDialog.setTitle(R.string.repeat_title_text);
		// The dialog edits a copy of the reminder's days, which only OK copies back, so Cancel
		// leaves the reminder as it was.
		final boolean[] repeatDays = reminder.repeatDays.clone();
        DialogInterface.OnMultiChoiceClickListener l = new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                repeatDays[which] = isChecked;
            }
        };


        repeatDialog.setMultiChoiceItems(R.array.week, repeatDays, l);
        repeatDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				System.arraycopy(repeatDays, 0, reminder.repeatDays, 0, repeatDays.length);
				if (isNew) {
					// The daily and sleep reminders are taken out before sorting with
					// ItemComparator and added back afterwards, daily first. For example, [A,
					// daily, sleep] plus a new B becomes A and B in comparator order, followed by
					// daily and then sleep.
					reminders.add(reminder);
					if (sleepReminder != null) {
						reminders.remove(sleepReminder);
					}

					if (dailyReminder != null) {
						reminders.remove(dailyReminder);
					}
					Collections.sort(reminders, new ItemComparator());

					if (dailyReminder != null) reminders.add(dailyReminder);
					if (sleepReminder != null) reminders.add(sleepReminder);
				}
				// Saving after the list is rebuilt stores the new order and refreshes
				// dailyReminder and sleepReminder.
				saveReminders();

				Analytics.sendEvent(context, "Medical examination form", "\u63d0\u9192", "\u63d0\u9192\u8bbe\u7f6e\u6570");

				notifyDataSetChanged();

                ReminderHelper.AppInitializer appInitial = ReminderHelper.AppInitializer.getInstance();
				appInitial.setupReminders(context);
			}
		});
        repeatDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
        repeatDialog.show();
	}
}
