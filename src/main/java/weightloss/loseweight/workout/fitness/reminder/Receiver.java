/*
 * Broadcast entry point for workout reminders. Boot, clock, time zone and cycle broadcasts re-arm
 * reminders through ReminderHelper. The plain reminder action notifies only on days listed in
 * remind_day, the later action always notifies, and the snooze action notifies unless the
 * countdown service is running. Other actions return without notifying.
 */
package weightloss.loseweight.workout.fitness.reminder;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.settings2.AppPrefs;
import app.settings2.WorkoutSettings;

import java.util.ArrayList;
import java.util.Calendar;

import app.reminder.ReminderHelper;

public class Receiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        boolean serviceRunning = false;
        String action = intent.getAction();
        // None of these four ends with a reminder suffix tested below, so after re-arming each
        // returns in the snooze check without notifying.
        if (action.equals("android.intent.action.BOOT_COMPLETED") || action.equals("android.intent.action.TIME_SET") || action.equals("android.intent.action.TIMEZONE_CHANGED") || action.equals("com.endumedia.women.fitness.workout.reminder.cycle")) {
            ReminderHelper.AppInitializer.getInstance().setupReminders(context);
        }
        if (action.endsWith("com.endumedia.women.fitness.workout.reminder")) {
            // remind_day holds todayIndex values and defaults to all seven days. A substring match
            // works because each index is one digit. A null value skips both returns and falls
            // through to the final notification.
            String stringValue = AppPrefs.getStringValue(context, "remind_day", "0,1,2,3,4,5,6");
            if (stringValue != null) {
                if (stringValue.contains(todayIndex()+"")) {
                    ReminderHelper.AppInitializer.getInstance().showNotification(context);
                    return;
                }
                return;
            }
        } else if (!action.endsWith("com.endumedia.women.fitness.workout.reminder.later")) {
            if (!action.endsWith("com.endumedia.women.fitness.workout.reminder.exercisesnooze")) {
                return;
            }
            WorkoutSettings.getInstance(context);

            // Snoozed reminders are skipped while a workout countdown is running
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ArrayList arrayList = (ArrayList) activityManager.getRunningServices(Integer.MAX_VALUE);
                int i = 0;
                while (true) {
                    if (i < arrayList.size()) {
                        if (((ActivityManager.RunningServiceInfo) arrayList.get(i)).service.getClassName().toString().equals("weightloss.loseweight.workout.fitness.service.CountDownService")) {
                            serviceRunning = true;
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (serviceRunning) {
                return;
            }
        }
        ReminderHelper.AppInitializer.getInstance().showNotification(context);
    }

    /**
     * DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so this gives 0 to 6; a Wednesday gives 4
     * - 1 = 3.
     */
    public int todayIndex() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK)-1;
    }
}
