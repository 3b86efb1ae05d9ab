/*
 * Base for fitness API calls bound to Fitness.BLE_API. Subclasses supply doExecute, and when a
 * call fails, createFailedResult returns the failure Status itself as the result.
 */
package fitness.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.fitness.Fitness;

/**
 * Base API call whose failed result is the failure Status itself.
 */
public abstract class FitnessPendingResult extends BaseImplementation.ApiMethodImpl {

    public FitnessPendingResult(GoogleApiClient googleApiClient) {
        super(Fitness.BLE_API, googleApiClient);
    }

    @Override
    public Result createFailedResult(Status status) {
        // The status must be a failure; a successful Status makes checkArgument throw
        // IllegalArgumentException.
        Preconditions.checkArgument(!status.isSuccess());
        return status;
    }
}
