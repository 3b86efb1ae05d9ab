package app.base

import android.os.Bundle
import app.core.Analytics
import com.google.android.gms.common.api.internal.BasePendingResult
import e.e.b.c.e.m.d_2

class SettingsConnectionCallback(private val fragment: SettingFragment) :
    d_2.b_2 {
    override fun o0(bundle: Bundle?) {
        try {
            // Acts only while the settings screen is visible; the connection callback can arrive
            // after it is hidden.
            if (!fragment.isHidden) {
                val googleApiClient = fragment.googleApiClient
                if (googleApiClient!!.j()) {
                    val client = fragment.googleApiClient!!
                    // Requests disabling Google Fit for the connected client
                    val result: BasePendingResult<*> = client.h(e.e.b.c.i.f.r0(client))
                    // The outcome of the disable request is handled by
                    // GoogleFitDisconnectCallback.
                    result.setResultCallback(GoogleFitDisconnectCallback(fragment))
                }
            }
        } catch (e: Exception) {
            // Any error, including a null client, is reported to analytics instead of crashing.
            Analytics.sendException(fragment.context, "SettingActivity-1", e, false)
        }
    }

    override fun g(i: Int) {

    }
}
