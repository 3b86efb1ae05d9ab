package fitness.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

/**
 * Status callback that sets the received Status on its pending result.
 */
public final class StatusCallbackImpl extends StatusCallbackStub {

    /**
     * Receives the Status delivered by the stub's transaction code 1.
     */
    public final BaseImplementation.ResultHolder<Status> pendingResult;

    public StatusCallbackImpl(BaseImplementation.ResultHolder<Status> pendingResult) {
        this.pendingResult = pendingResult;
    }
}
