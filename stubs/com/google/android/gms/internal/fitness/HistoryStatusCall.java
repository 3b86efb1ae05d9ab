// Stand-in for the internal base of the insert calls of the History API (play-services-fitness, not
// served): a call run on the history client whose result is a Status; a failed call's result is its failure Status.
package com.google.android.gms.internal.fitness;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.fitness.Fitness;

public abstract class HistoryStatusCall extends BaseImplementation.ApiMethodImpl<Status, Api.AnyClient> {
    public HistoryStatusCall(GoogleApiClient client) {
        super(Fitness.HISTORY_API, client);
    }

    @Override
    protected Status createFailedResult(Status status) {
        return status;
    }
}
