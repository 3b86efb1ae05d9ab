// Stand-in for the disable-Fit request of play-services-fitness (not served): it carries only the
// status callback binder that receives the outcome.
package com.google.android.gms.fitness.request;

import android.os.IInterface;

public final class DisableFitRequest {
    public final IInterface callback;

    public DisableFitRequest(IInterface callback) {
        this.callback = callback;
    }
}
