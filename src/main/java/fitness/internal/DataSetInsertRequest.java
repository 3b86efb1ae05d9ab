/*
 * Inserts one DataSet into fitness history. doExecute gets the FitnessStore service from the
 * connected FitnessClient and sends a DataInsertRequest holding the data set and a
 * StatusCallbackImpl bound to this call, so the Status the service returns completes it.
 */
package fitness.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataInsertRequest;
import com.google.android.gms.internal.fitness.FitnessClient;
import com.google.android.gms.internal.fitness.FitnessStore;
import com.google.android.gms.internal.fitness.HistoryStatusCall;

public final class DataSetInsertRequest extends HistoryStatusCall {

    public final DataSet dataSet;

    public DataSetInsertRequest(GoogleApiClient googleFitClient, DataSet dataSet) {
        super(googleFitClient);
        this.dataSet = dataSet;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        FitnessClient gmsClient = (FitnessClient) client;
        FitnessStore service = (FitnessStore) gmsClient.getService();
        // The callback keeps this call as its pending result until the service replies.
        StatusCallbackImpl callback = new StatusCallbackImpl(this);
        service.insertData(new DataInsertRequest(this.dataSet, (IStatusCallback) callback, false));
    }
}
