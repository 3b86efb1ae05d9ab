package fitness.internal;

import com.google.android.gms.common.api.Status;

/**
 * Status callback that sets the received Status on its pending result.
 */
public final class StatusCallbackImpl extends StatusCallbackStub {

    /**
     * Receives the Status delivered by the stub's transaction code 1.
     */
    public final e.e.b.c.e.m.k.e_2<Status> pendingResult;

    public StatusCallbackImpl(e.e.b.c.e.m.k.e_2<Status> pendingResult) {
        this.pendingResult = pendingResult;
    }
}
