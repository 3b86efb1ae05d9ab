package fitness.internal;

import android.os.RemoteException;

public final class BleRequest extends FitnessPendingResult {

    /**
     * Registration sent to the service, wrapped together with a status callback.
     */
    public final e.e.b.c.h.c.b_2 registration;

    public BleRequest(e.e.b.c.e.m.d_2 googleFitApi, e.e.b.c.h.c.b_2 googleFitService) {
        super(googleFitApi);
        this.registration = googleFitService;
    }

    @Override
    public final void a(e.e.b.c.e.m.a.b_2 client) throws RemoteException {
        e.e.b.c.e.n.b_2 gmsClient = (e.e.b.c.i.f.q) client;
        e.e.b.c.i.f.l0 service = (e.e.b.c.i.f.l0) gmsClient.C();
        StatusCallbackImpl statusCallbackImpl = new StatusCallbackImpl(this);
        // The service replies through the status callback, which completes this call.
        service.h4(new e.e.b.c.h.c.b_2(this.registration, statusCallbackImpl));
    }
}
