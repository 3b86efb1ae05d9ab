// Stand-in for the Fitness API entry point of Google Play services (play-services-fitness, not served):
// the Api keys the app adds to its GoogleApiClient and the OAuth scopes it asks for. Each Api builds
// its client with the app's own inlined client builders (fitness.internal), whose clients reach the
// local stand-in of Google's fitness store (com.google.android.gms.internal.fitness.FitnessStore).
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

import fitness.internal.DataClientBuilder;
import fitness.internal.FitnessClientBuilder;
import fitness.internal.FitnessConstants;
import fitness.internal.FitnessOptions;

public final class Fitness {
    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API =
            new Api<>("Fitness.HISTORY_API", new FitnessClientBuilder(new FitnessConstants()), new Api.ClientKey<>());
    public static final Api<Api.ApiOptions.NoOptions> SESSIONS_API =
            new Api<>("Fitness.SESSIONS_API", new FitnessClientBuilder(new FitnessConstants()), new Api.ClientKey<>());
    public static final Api<Api.ApiOptions.NoOptions> CONFIG_API =
            new Api<>("Fitness.CONFIG_API", new FitnessClientBuilder(new FitnessConstants()), new Api.ClientKey<>());
    public static final Api<Api.ApiOptions.NoOptions> BLE_API =
            new Api<>("Fitness.BLE_API", new DataClientBuilder(new FitnessOptions()), new Api.ClientKey<>());

    public static final Scope SCOPE_ACTIVITY_READ_WRITE = new Scope("https://www.googleapis.com/auth/fitness.activity.write");
    public static final Scope SCOPE_BODY_READ_WRITE = new Scope("https://www.googleapis.com/auth/fitness.body.write");

    private Fitness() {
    }
}
