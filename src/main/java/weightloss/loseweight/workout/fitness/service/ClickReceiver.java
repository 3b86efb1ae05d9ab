/*
 * Handles the Google Fit broadcast by toggling google_fit_retry_tag. When the flag is true (the
 * default), it is cleared and GoogleFitService is started; otherwise it is set back to true
 * without starting anything. Starting from the default, the first and third broadcasts start a
 * sync and the second only resets the flag.
 */
package weightloss.loseweight.workout.fitness.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.settings2.AppPrefs;

public class ClickReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.workouthome.workouthome.googlefit")) {
            if (AppPrefs.getBooleanValue(context, "google_fit_retry_tag", true)) {
                AppPrefs.saveBoolean(context, "google_fit_retry_tag", false);
                context.startService(new Intent(context, GoogleFitService.class));
                return;
            }
            AppPrefs.saveBoolean(context, "google_fit_retry_tag", true);
        }
    }
}
