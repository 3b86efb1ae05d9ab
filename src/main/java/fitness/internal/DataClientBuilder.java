/*
 * Builds the Api.Client for a fitness API: each buildClient call returns a new FitnessClient wired
 * to the given context, looper, client settings and connection callbacks.
 */
package fitness.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.fitness.FitnessClient;

public final class DataClientBuilder extends Api.AbstractClientBuilder {
    public DataClientBuilder(FitnessOptions fitnessOptions) {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object obj,
                                       GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failureListener) {
        // Connection success and failure reach the caller through callbacks and failureListener,
        // which go straight to the client.
        return new FitnessClient(context, looper, settings, callbacks, failureListener, null);
    }
}
