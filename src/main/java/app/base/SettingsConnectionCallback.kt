/*
 * Once the Google API client connects and the settings fragment is visible, sends a StatusRequest
 * through the client and passes its result to GoogleFitDisconnectCallback. Any exception,
 * including a missing client, is reported to analytics.
 */
package app.base

import android.os.Bundle
import app.core.Analytics
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.internal.BasePendingResult
import fitness.internal.StatusRequest

class SettingsConnectionCallback(private val fragment: SettingFragment) :
    GoogleApiClient.ConnectionCallbacks {
    override fun onConnected(bundle: Bundle?) {
        try {
            if (!fragment.isHidden) {
                val googleApiClient = fragment.googleApiClient
                // The !! throws when the fragment has no client, and that lands in the catch
                // below.
                if (googleApiClient!!.isConnected) {
                    val client = fragment.googleApiClient!!
                    // Requests disabling Google Fit for the connected client
                    val result: BasePendingResult<*> = client.execute(StatusRequest(client))
                    result.setResultCallback(GoogleFitDisconnectCallback(fragment))
                }
            }
        } catch (e: Exception) {
            Analytics.sendException(fragment.context, "SettingActivity-1", e, false)
        }
    }

    override fun onConnectionSuspended(i: Int) {

    }
}
