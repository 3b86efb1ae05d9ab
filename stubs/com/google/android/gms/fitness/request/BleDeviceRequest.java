// Stand-in for the BLE device request of play-services-fitness (not served): a device registration,
// copied with the status callback binder that receives the outcome.
package com.google.android.gms.fitness.request;

import android.os.IInterface;

public final class BleDeviceRequest {
    public final String deviceAddress;
    public final IInterface callback;

    public BleDeviceRequest(BleDeviceRequest request, IInterface callback) {
        this.deviceAddress = request.deviceAddress;
        this.callback = callback;
    }
}
