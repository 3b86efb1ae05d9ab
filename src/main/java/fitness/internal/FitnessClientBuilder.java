/*
 * Creates the FitnessClient for an Api: each buildClient call returns a new client, handing it the
 * context, looper, client settings and both connection callbacks.
 */
package fitness.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.fitness.FitnessClient;

/**
 * Client builder that creates {@link FitnessClient} clients.
 */
public final class FitnessClientBuilder extends Api.AbstractClientBuilder {
    public FitnessClientBuilder(FitnessConstants options) {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failureListener) {
        // Connection results reach the caller through callbacks and failureListener, which go
        // straight to the client.
        return new FitnessClient(context, looper, settings, callbacks, failureListener, null);
    }
}
