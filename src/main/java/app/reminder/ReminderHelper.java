/*
 * Turns the reminders stored as a JSON array in app preferences into repeating weekly alarms that
 * broadcast to Receiver, and posts the reminder notification. setupReminders first cancels the
 * alarms of earlier runs by probing request codes 0, 1, 2 and on until no pending intent exists,
 * then sets new ones with codes from 0 upward. The probe works because codes are handed out
 * without gaps. nextTime gives each alarm its first trigger, and alarmIntent builds the same
 * broadcast intent for both probe and set, so the two match.
 */
package app.reminder;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Calendar;

import app.model.AlarmTime;
import app.settings2.AppPrefs;
import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.reminder.Receiver;

/**
 * Schedules the saved "reminders" with AlarmManager and shows the reminder notification that the
 * Receiver asks for.
 */
public class ReminderHelper {
    /**
     * Action on every alarm intent; the probe in setupReminders finds old alarms only because it
     * builds the same intent used when setting them.
     */
    public static final String ACTION_REMINDER = "com.endumedia.women.fitness.workout.reminder";
    public static final String CHANNEL_ID = "reminder";

    /**
     * Reschedules everything from the saved list, so edited or switched-off reminders stop firing
     * once this runs.
     */
    public static void start(Context context) {
        AppInitializer.getInstance().setupReminders(context);
    }

    public static class AppInitializer {
        public static AppInitializer instance;

        /**
         * Lazily creates one shared instance; synchronized so two callers can't each create one.
         */
        public static synchronized AppInitializer getInstance() {
            if (instance == null) {
                instance = new AppInitializer();
            }
            return instance;
        }

        /**
         * Cancels the alarms set before, then sets one weekly alarm for each chosen day of each
         * reminder that is on, at its hour and minute; request codes run from 0 without gaps.
         */
        public void setupReminders(Context context) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            for (int code = 0; ; code++) {
                // FLAG_NO_CREATE returns null instead of creating an intent, which ends the loop
                // at the first unused code.
                PendingIntent old = alarmIntent(context, code, PendingIntent.FLAG_NO_CREATE);
                if (old == null) {
                    break;
                }
                alarmManager.cancel(old);
                // Cancelling the pending intent as well makes a later FLAG_NO_CREATE probe with
                // this code return null.
                old.cancel();
            }
            String saved = AppPrefs.getStringValue(context, "reminders", "");
            // An empty or non-array value means no reminders: the old alarms stay cancelled and
            // none are set.
            if (!saved.contains("[")) {
                return;
            }
            int code = 0;
            try {
                JSONArray array = new JSONArray(saved);
                for (int i = 0; i < array.length(); i++) {
                    AlarmTime reminder = new AlarmTime(array.getJSONObject(i));
                    if (!reminder.selected) {
                        continue;
                    }
                    for (int day = 0; day < 7; day++) {
                        if (reminder.repeatDays[day]) {
                            // Example: a reminder on Monday (1) and Wednesday (3) gets two alarms
                            // with consecutive codes, each repeating every 7 days from its own
                            // first time.
                            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextTime(reminder, day),
                                    AlarmManager.INTERVAL_DAY * 7,
                                    alarmIntent(context, code++, PendingIntent.FLAG_UPDATE_CURRENT));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Notification id 0, which the reminder screen clears; a tap opens the app.
         */
        public void showNotification(Context context) {
            // Creating a channel that already exists on Android O and later just updates it; older
            // versions have no channels.
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.remind_time_setting), NotificationManager.IMPORTANCE_DEFAULT));
            }
            Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            manager.notify(0, new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.icon_reminder)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.reminder_notification_text))
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .build());
        }

        public static PendingIntent alarmIntent(Context context, int code, int flags) {
            Intent intent = new Intent(context, Receiver.class).setAction(ACTION_REMINDER);
            return PendingIntent.getBroadcast(context, code, intent, flags | PendingIntent.FLAG_IMMUTABLE);
        }

        /**
         * The next time at hour:minute on the given day of the week (0 is Sunday), later than now.
         */
        public static long nextTime(AlarmTime reminder, int day) {
            Calendar calendar = Calendar.getInstance();
            long now = calendar.getTimeInMillis();
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, hence day + 1.
            calendar.set(Calendar.DAY_OF_WEEK, day + 1);
            calendar.set(Calendar.HOUR_OF_DAY, reminder.hour);
            calendar.set(Calendar.MINUTE, reminder.minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Example: on Wednesday at 10:00 a Wednesday 9:00 reminder lands in the past, so one
            // week is added.
            while (calendar.getTimeInMillis() <= now) {
                calendar.add(Calendar.DAY_OF_YEAR, 7);
            }
            return calendar.getTimeInMillis();
        }
    }
}
