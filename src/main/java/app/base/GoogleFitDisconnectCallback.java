/*
 * Handles the result of disconnecting from Google Fit on the settings screen. It only acts while
 * the settings fragment is not hidden. It first dismisses the progress dialog. On success it
 * clears the two Google Fit flags in AppPrefs, shows a success toast, unchecks the Google Fit
 * switch and logs the outcome. On failure it logs the status code and shows a failure toast. In
 * both cases it then disconnects the fragment's GoogleApiClient.
 */
package app.base;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import app.settings2.AppPrefs;
import app.core.Analytics;
import weightloss.loseweight.workout.fitness.R;

public final class GoogleFitDisconnectCallback implements ResultCallback<Result> {
    public final SettingFragment fragment;

    public GoogleFitDisconnectCallback(SettingFragment n) {
        this.fragment = n;
    }

    @Override
    public final void onResult(Result result) {
        SettingFragment owner = this.fragment;

        // The result is cast to Status without a check, so any other Result type throws
        // ClassCastException here.
        Status status = (Status) result;
        if (!owner.isHidden()) {
            // The dialog is dismissed first so it closes whichever branch runs.
            owner.dismissProgressDialog();
            String label;
            if (status.isSuccess()) {
                // Both "google_fit_authed" and "google_fit_option" are set to false, so the app no
                // longer treats Google Fit as linked or enabled.
                AppPrefs.saveBoolean(owner.getContext(), "google_fit_authed", false);
                AppPrefs.saveBoolean(owner.getContext(), "google_fit_option", false);
                Context context = owner.getContext();
                // The application context is used for the success toast, while the failure toast
                // uses the fragment context.
                Toast.makeText(context.getApplicationContext(),
                        owner.getString(R.string.disconnect_to_google_fit_successfully),
                        Toast.LENGTH_SHORT).show();
                owner.setGoogleFitChecked(false);
                Analytics.sendEvent(owner.getContext(), "Medical examination form", "GoogleFit解绑", "成功");
            } else {
                // The analytics label is a fixed prefix followed by the numeric status code; a
                // code of 8 yields that prefix ending in "8".
                label = "失败-statusCode" + status.getStatusCode();
                Analytics.sendEvent(owner.getActivity(), "Medical examination form", "GoogleFit解绑", label);
                Toast.makeText(owner.getContext(),
                        owner.getString(R.string.disconnect_to_google_fit_failed),
                        Toast.LENGTH_SHORT).show();
            }

            // The client is disconnected after either outcome. When the fragment is hidden nothing
            // here runs, including this disconnect.
            GoogleApiClient client = owner.googleApiClient;
            client.disconnect();
        }

    }
}
