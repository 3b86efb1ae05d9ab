/*
 * Connection-failure listener for the Fit sync: it reports one fixed code whatever went wrong,
 * alongside FitConnectionCallback's codes 1 to 3.
 */
package app.workout.home.core.fit;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import weightloss.loseweight.workout.fitness.service.GoogleFitService;

/**
 * A failed Fit connection ends the sync: the service's resultHandler gets message 4.
 */
public final class FitFailureCallback implements GoogleApiClient.OnConnectionFailedListener {
    public final GoogleFitService service;

    public FitFailureCallback(GoogleFitService service) {
        this.service = service;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The ConnectionResult is never read, so no resolution of the failure is attempted.
        service.resultHandler.sendEmptyMessage(4);
    }
}
