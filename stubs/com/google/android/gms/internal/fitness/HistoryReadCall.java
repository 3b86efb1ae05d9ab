// Stand-in for the internal base of the read calls of the History API (play-services-fitness, not
// served): a call run on the history client whose result is a DataReadResult.
package com.google.android.gms.internal.fitness;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.result.DataReadResult;

public abstract class HistoryReadCall extends BaseImplementation.ApiMethodImpl<DataReadResult, Api.AnyClient> {
    public HistoryReadCall(GoogleApiClient client) {
        super(Fitness.HISTORY_API, client);
    }
}
