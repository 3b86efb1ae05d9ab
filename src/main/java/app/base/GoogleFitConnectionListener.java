/*
 * Handles a failed Google API client connection for the settings screen, and ignores it while the
 * fragment is hidden. A failure that has a resolution sets the stored google_fit_authed flag to
 * false and launches the resolution through the activity. Any other failure sends an analytics
 * event carrying the error code, shows a short toast and refreshes the fragment's Google Fit
 * status.
 */
package app.base;

import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Objects;

import app.core.Analytics;
import app.settings2.AppPrefs;

import weightloss.loseweight.workout.fitness.R;

public final class GoogleFitConnectionListener implements GoogleApiClient.OnConnectionFailedListener {
    public final SettingFragment fragment;

    public GoogleFitConnectionListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        SettingFragment fragment = this.fragment;
        if (!fragment.isHidden()) {
            if (connectionResult.hasResolution()) {
                AppPrefs.saveBoolean(fragment.getContext(), "google_fit_authed", false);
                try {
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null && connectionResult.hasResolution()) {
                        PendingIntent pendingIntent = connectionResult.getResolution();
                        // A missing resolution throws NullPointerException here, which the
                        // SendIntentException catch below does not handle.
                        Objects.requireNonNull(pendingIntent, "null reference");
                        // Request code 3 is how the activity's onActivityResult recognises the
                        // outcome of this resolution.
                        activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 3, null, 0, 0, 0);
                        return;
                    }
                    return;
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    return;
                }
            }
            Analytics.sendEvent(fragment.getActivity(), "Medical examination form", "GoogleFit绑定", "失败-errorCode" + connectionResult.getErrorCode());
            Context context = fragment.getContext();
            Context applicationContext = context.getApplicationContext();
            // The toast uses the application context, while the message is read from the
            // fragment's context.
            Toast.makeText(applicationContext, context.getString(R.string.connect_to_google_fit_failed), Toast.LENGTH_SHORT).show();
            fragment.updateGoogleFitStatus();
        }
    }
}
