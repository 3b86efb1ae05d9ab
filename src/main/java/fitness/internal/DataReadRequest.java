/*
 * Reads fitness history for a DataReadRequest and builds the result a caller gets on failure.
 * doExecute creates a DataReadResultHolder bound to this call. It then sends the service a copy of
 * the request with that holder as its callback, so batches returned over Binder are merged and
 * delivered to this call. createFailedResult builds an empty DataSet for each requested source and
 * each requested type, so a failed result still lists what was asked for.
 */
package fitness.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DataReadResult;
import com.google.android.gms.internal.fitness.FitnessClient;
import com.google.android.gms.internal.fitness.FitnessStore;
import com.google.android.gms.internal.fitness.HistoryReadCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * API call that reads data for a request and collects the batched results.
 */
public final class DataReadRequest extends HistoryReadCall {

    public final com.google.android.gms.fitness.request.DataReadRequest request;

    public DataReadRequest(GoogleApiClient googleFitClient, com.google.android.gms.fitness.request.DataReadRequest request) {
        super(googleFitClient);
        this.request = request;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        FitnessClient gmsClient = (FitnessClient) client;
        // The holder links the service's replies to this call: it sets the merged result here once
        // all batches have arrived.
        DataReadResultHolder dataReadResultHolder = new DataReadResultHolder(this, null);
        FitnessStore service = (FitnessStore) gmsClient.getService();
        com.google.android.gms.fitness.request.DataReadRequest dataReadRequest = this.request;
        // Every field of the stored request is copied into the new one; the only addition is the
        // holder as callback.
        service.readData(new com.google.android.gms.fitness.request.DataReadRequest(dataReadRequest.dataTypes,
                dataReadRequest.dataSources, dataReadRequest.startTimeMillis, dataReadRequest.endTimeMillis,
                dataReadRequest.aggregatedDataTypes, dataReadRequest.aggregatedDataSources,
                dataReadRequest.bucketType, dataReadRequest.bucketDurationMillis, dataReadRequest.activityDataSource,
                dataReadRequest.limit, dataReadRequest.flushBeforeRead, dataReadRequest.serverQueriesEnabled,
                (IDataReadCallback) dataReadResultHolder, dataReadRequest.intervalStarts, dataReadRequest.intervalEnds));
    }

    @Override
    public final DataReadResult createFailedResult(Status status) {

        List<DataType> list = this.request.dataTypes;
        List<DataSource> list2 = this.request.dataSources;
        ArrayList<DataSet> arrayList = new ArrayList<>();
        Iterator<DataSource> iterator = list2.iterator();
        while (iterator.hasNext()) {
            arrayList.add(DataSet.create(iterator.next()));
        }
        Iterator<DataType> iterator2 = list.iterator();
        while (iterator2.hasNext()) {
            DataSource.Builder builder = new DataSource.Builder();
            builder.setDataType(iterator2.next());
            // Each requested type gets a placeholder source with type 1 and stream name "Default".
            // For example, two sources and one type yield three empty data sets, with the sources
            // first.
            builder.setType(1);
            builder.setStreamName("Default");
            arrayList.add(DataSet.create(builder.build()));
        }
        // The failed result carries no buckets, only the data sets and the status passed in.
        return new DataReadResult(arrayList, Collections.emptyList(), status);
    }
}
