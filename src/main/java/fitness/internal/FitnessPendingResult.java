package fitness.internal;

import com.google.android.gms.common.api.Status;

/**
 * Base API call whose failed result is the failure Status itself.
 */
public abstract class FitnessPendingResult extends e.e.b.c.e.m.k.d_2 {

    public FitnessPendingResult(e.e.b.c.e.m.d_2 googleApiClient) {
        super(e.e.b.c.i.f.q.G, googleApiClient);
    }

    @Override
    public e.e.b.c.e.m.h_2 createFailedResult(Status status) {
        // Fails unless the status reports failure, since a failure result must not look
        // successful.
        e.e.b.c.e.n.n.a(!status.b());
        return status;
    }
}
