/*
 * Handles a failed Google API connection, but only while the settings fragment is visible. Without
 * a resolution it logs an analytics event with the error code, shows the failure toast and closes
 * the progress dialog. With one it clears both Google Fit flags in prefs, unchecks the switch, and
 * logs and toasts success.
 */
package app.base

import android.widget.Toast
import app.core.Analytics
import app.settings2.AppPrefs
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import weightloss.loseweight.workout.fitness.R

class SettingsConnectionFailedListener(private val fragment: SettingFragment) :
    GoogleApiClient.OnConnectionFailedListener {
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        if (!fragment.isHidden) {
            if (!connectionResult.hasResolution()) {
                Analytics.sendEvent(
                    fragment.activity,
                    "Medical examination form",
                    "GoogleFit解绑",
                    StringBuilder("失败-errorCode").append(connectionResult.errorCode).toString()
                )
                Toast.makeText(
                    fragment.context,
                    fragment.getString(R.string.disconnect_to_google_fit_failed),
                    Toast.LENGTH_SHORT
                ).show()
                fragment.dismissProgressDialog()
                return
            }
            // Both flags go false before the switch is unchecked, so the stored state matches the
            // unchecked UI.
            AppPrefs.saveBoolean(fragment.context, "google_fit_authed", false)
            AppPrefs.saveBoolean(fragment.context, "google_fit_option", false)
            fragment.setGoogleFitChecked(false)
            Analytics.sendEvent(fragment.context, "Medical examination form", "GoogleFit解绑", "成功")
            Toast.makeText(
                fragment.context,
                fragment.getString(R.string.disconnect_to_google_fit_successfully),
                Toast.LENGTH_SHORT
            ).show()
            fragment.dismissProgressDialog()
        }
    }
}
