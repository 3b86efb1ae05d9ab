package app.base

import android.widget.Toast
import app.core.Analytics
import app.settings2.AppPrefs
import e.e.b.c.e.b_2
import e.e.b.c.e.m.d_2
import weightloss.loseweight.workout.fitness.R

class SettingsConnectionFailedListener(private val fragment: SettingFragment) :
    d_2.c_2 {
    override fun g0(connectionResult: b_2) {
        if (!fragment.isHidden) {
            // On failure the error code goes into the analytics label, a toast is shown, the
            // progress dialog closes and the stored flags stay unchanged.
            if (!connectionResult.f()) {
                Analytics.sendEvent(
                    fragment.activity,
                    "Medical examination form",
                    "GoogleFit解绑",
                    StringBuilder("失败-errorCode").append(connectionResult.e_4).toString()
                )
                Toast.makeText(
                    fragment.context,
                    fragment.getString(R.string.disconnect_to_google_fit_failed),
                    Toast.LENGTH_SHORT
                ).show()
                fragment.dismissProgressDialog()
                return
            }
            // Both the authorization flag and the option switch are cleared so the setting shows
            // Google Fit as off.
            AppPrefs.saveBoolean(fragment.context, "google_fit_authed", false)
            AppPrefs.saveBoolean(fragment.context, "google_fit_option", false)
            fragment.setGoogleFitChecked(false)
            Analytics.sendEvent(fragment.context, "Medical examination form", "GoogleFit解绑", "成功")
            Toast.makeText(
                fragment.context,
                fragment.getString(R.string.disconnect_to_google_fit_successfully),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
