package fitness.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * API call that reads data for a request and collects the batched results.
 */
public final class DataReadRequest extends e.e.b.c.i.f.i_2 {

    public final e.e.b.c.h.c.a request;

    public DataReadRequest(e.e.b.c.e.m.d_2 googleFitClient, e.e.b.c.h.c.a request) {
        super(googleFitClient);
        this.request = request;
    }

    /**
     * Sends a copy of the request whose callback slot is replaced by a fresh batch holder.
     */
    @Override
    public final void a(e.e.b.c.e.m.a.b_2 client) throws RemoteException {
        e.e.b.c.e.n.b_2 gmsClient = (e.e.b.c.i.f.f_2) client;
        DataReadResultHolder dataReadResultHolder = new DataReadResultHolder(this, null);
        e.e.b.c.i.f.e0 service = (e.e.b.c.i.f.e0) gmsClient.C();
        e.e.b.c.h.c.a dataReadRequest = this.request;
        // Field order must match the request constructor; only the callback argument differs from
        // the stored request.
        service.L1(new e.e.b.c.h.c.a(dataReadRequest.a_4,
                dataReadRequest.b, dataReadRequest.c, dataReadRequest.d,
                dataReadRequest.e_4, dataReadRequest.f,
                dataReadRequest.g, dataReadRequest.h, dataReadRequest.i,
                dataReadRequest.j, dataReadRequest.k, dataReadRequest.l,
                (IDataReadCallback) dataReadResultHolder, dataReadRequest.n_2, dataReadRequest.o));
    }

    /**
     * Builds an empty result shaped like the request so callers still get one data set per
     * requested source and type.
     */
    @Override
    public final e.e.b.c.e.m.h_2 createFailedResult(Status status) {

        List<DataType> list = this.request.a_4;
        List<e.e.b.c.h.b.a> list2 = this.request.b;
        ArrayList<DataSet> arrayList = new ArrayList<>();
        Iterator<e.e.b.c.h.b.a> iterator = list2.iterator();
        while (iterator.hasNext()) {
            // One empty data set for each requested data source.
            arrayList.add(DataSet.f(iterator.next()));
        }
        Iterator<DataType> iterator2 = list.iterator();
        while (iterator2.hasNext()) {
            e.e.b.c.h.b.a.a_2 builder = new e.e.b.c.h.b.a.a_2();
            builder.a = iterator2.next();
            // Each data type gets a source with type 1 and the name "Default"; for example, two
            // types add two data sets after the source entries.
            builder.b = 1;
            builder.c = "Default";
            arrayList.add(DataSet.f(builder.a()));
        }
        // No buckets, and the failure status is carried in the result.
        return new e.e.b.c.h.d.a(arrayList, Collections.emptyList(), status);
    }
}
