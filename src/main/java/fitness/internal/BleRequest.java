/*
 * Claims a BLE device through the fitness service. doExecute casts the connected client to
 * FitnessClient, fetches its FitnessStore service and sends a new BleDeviceRequest built from the
 * stored registration and a StatusCallbackImpl, so the Status the service sends back completes
 * this call.
 */
package fitness.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.request.BleDeviceRequest;
import com.google.android.gms.internal.fitness.FitnessClient;
import com.google.android.gms.internal.fitness.FitnessStore;

public final class BleRequest extends FitnessPendingResult {

    public final BleDeviceRequest registration;

    public BleRequest(GoogleApiClient googleFitApi, BleDeviceRequest googleFitService) {
        super(googleFitApi);
        this.registration = googleFitService;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        FitnessClient gmsClient = (FitnessClient) client;
        FitnessStore service = (FitnessStore) gmsClient.getService();
        // The callback keeps this call as its pending result, so a Status arriving on transaction
        // 1 is set here.
        StatusCallbackImpl statusCallbackImpl = new StatusCallbackImpl(this);
        service.claimBleDevice(new BleDeviceRequest(this.registration, statusCallbackImpl));
    }
}
