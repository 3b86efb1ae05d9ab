package fitness.internal;

import android.os.RemoteException;

import com.google.android.gms.fitness.data.DataSet;

public final class DataSetInsertRequest extends e.e.b.c.i.f.j_2 {

    /**
     * The data set to insert, passed unchanged in the request.
     */
    public final DataSet dataSet;

    public DataSetInsertRequest(e.e.b.c.e.m.d_2 googleFitClient, DataSet dataSet) {
        super(googleFitClient);
        this.dataSet = dataSet;
    }

    @Override
    public final void a(e.e.b.c.e.m.a.b_2 client) throws RemoteException {
        e.e.b.c.e.n.b_2 gmsClient = (e.e.b.c.i.f.f_2) client;
        e.e.b.c.i.f.e0 service = (e.e.b.c.i.f.e0) gmsClient.C();
        StatusCallbackImpl callback = new StatusCallbackImpl(this);
        // The final false is passed as a fixed flag; the reply arrives through the status
        // callback.
        service.u3(new e.e.b.c.h.c.g_2(this.dataSet, (IStatusCallback) callback, false));
    }
}
