/*
 * Asks the fitness service to disable Fit for the connected client: doExecute sends a
 * DisableFitRequest carrying a StatusCallbackImpl bound to this call, and the returned Status
 * completes the call.
 */
package fitness.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.request.DisableFitRequest;
import com.google.android.gms.internal.fitness.ConfigStatusCall;
import com.google.android.gms.internal.fitness.FitnessClient;
import com.google.android.gms.internal.fitness.FitnessStore;

public final class StatusRequest extends ConfigStatusCall {

    public StatusRequest(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        FitnessClient api = (FitnessClient) client;
        // The callback keeps this call as its pending result until the service replies.
        StatusCallbackImpl impl = new StatusCallbackImpl(this);

        IStatusCallback st = (IStatusCallback) impl;
        ((FitnessStore) api.getService()).disableFit(new DisableFitRequest(st));
    }
}
