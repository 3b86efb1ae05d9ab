/*
 * Saves the picked reminder when the view it listens to is clicked, then dismisses the dialog. A
 * selected time becomes a one-element JSON array stored under "reminders". Selecting the last
 * entry stores an empty string instead. Analytics events record the choice either way.
 */
package app.dialog.picker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.core.Analytics;
import app.core.EventReporter;
import app.model.TimeValue;
import app.settings2.AppPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReminderSaveListener implements android.view.View.OnClickListener {
    public final ReminderManager manager;
    public final Context context;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ReminderSaveListener(ReminderManager manager, Context context, androidx.appcompat.app.AlertDialog dialog) {
        this.manager = manager;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Each selected entry is handled in turn, so a later one would overwrite an earlier one.
        // With no selection nothing is saved and the dialog still closes.
        for (int i = 0; i <(manager.reminders.size()); i++) {
            TimeValue item = this.manager.reminders.get(i);
            if (item.selected) {
                Analytics.sendEvent(context, "Medical examination form", "提醒", "提醒设置数");
                if (i == this.manager.reminders.size() - 1) {
                    Analytics.sendEvent(this.context, "结果页", "提醒弹窗", "点击不再提醒");
                    EventReporter.getInstance().reportEvent("结果页-提醒弹窗-点击不再提醒");
                    AppPrefs.saveString(this.context, "reminders", "");
                } else {
                    // If format(true) gives "20:00", hour is 20 and minute is 0, and the stored
                    // object is {"hour":20,"minute":0,"isSelected":true,"type":0} with a repeat
                    // array of seven true values.
                    String reminderTime = item.format(true);
                    Log.e("--reminder--", "--" + reminderTime);
                    // "HH:mm"; stays -1 when the text can't be parsed
                    int hour = -1;
                    int minute = -1;
                    if (!TextUtils.isEmpty(reminderTime) && reminderTime.contains(":")) {
                        String[] parts = reminderTime.split(":");
                        String hourText = parts[0];
                        String minuteText = parts[1];
                        if (TextUtils.isDigitsOnly(hourText) && TextUtils.isDigitsOnly(minuteText)) {
                            hour = Integer.parseInt(hourText);
                            minute = Integer.parseInt(minuteText);
                        }
                    }
                    // One flag per day of the week, all set.
                    boolean[] repeatDays = {true, true, true, true, true, true, true};
                    JSONArray reminders = new JSONArray();
                    JSONObject reminder = new JSONObject();
                    try {
                        reminder.put("hour", hour);
                        reminder.put("minute", minute);
                        reminder.put("isSelected", true);
                        reminder.put("type", 0);
                        JSONArray repeat = new JSONArray();
                        for (int day = 0; day < 7; day++) {
                            repeat.put(repeatDays[day]);
                        }
                        reminder.put("repeat", repeat);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    reminders.put(reminder);
                    Log.e("--reminder--", "--" + reminders);
                    // Overwrites whatever was stored before, so only this one reminder remains.
                    AppPrefs.saveString(this.context, "reminders", reminders.toString());

                    Log.e("--reminder--", "--" + AppPrefs.getStringValue(this.context, "reminders", ""));
                    Analytics.sendEvent(this.context, "结果页", "提醒弹窗", "点击" + reminderTime);
                    EventReporter.getInstance().reportEvent("结果页-提醒弹窗-点击" + reminderTime);
                }
            }
        }

        // Dismisses the dialog whatever was or wasn't saved.
        this.dialog.dismiss();
    }
}
