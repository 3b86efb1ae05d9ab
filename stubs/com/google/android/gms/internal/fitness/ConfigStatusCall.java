// Stand-in for the internal base of the calls of the Config API (play-services-fitness, not
// served): a call run on the config client whose result is a Status; a failed call's result is its failure Status.
package com.google.android.gms.internal.fitness;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.fitness.Fitness;

public abstract class ConfigStatusCall extends BaseImplementation.ApiMethodImpl<Status, Api.AnyClient> {
    public ConfigStatusCall(GoogleApiClient client) {
        super(Fitness.CONFIG_API, client);
    }

    @Override
    protected Status createFailedResult(Status status) {
        return status;
    }
}
