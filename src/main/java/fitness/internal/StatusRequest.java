package fitness.internal;

import android.os.RemoteException;

public final class StatusRequest extends e.e.b.c.i.f.b_2 {

    public StatusRequest(e.e.b.c.e.m.d_2 googleApiClient) {
        super(googleApiClient);
    }

    /**
     * Wraps this call in a status callback so the service reply completes it.
     */
    @Override
    public final void a(e.e.b.c.e.m.a.b_2 client) throws RemoteException {
        e.e.b.c.e.n.b_2 api = (e.e.b.c.i.f.h1) client;
        StatusCallbackImpl impl = new StatusCallbackImpl(this);

        // The impl is cast to the interface before it is wrapped in the outgoing request.
        IStatusCallback st = (IStatusCallback) impl;
        ((e.e.b.c.i.f.a0) api.C()).A1(new e.e.b.c.h.c.c_2(st));
    }
}
