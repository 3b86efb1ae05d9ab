package fitness.internal;

import android.content.Context;
import android.os.Looper;

public final class DataClientBuilder extends e.e.b.c.e.m.a.a_2 {
    public DataClientBuilder(FitnessOptions fitnessOptions) {
    }

    @Override
    public final e.e.b.c.e.m.a.f_2 a(Context context, Looper looper, e.e.b.c.e.n.c_2 settings, Object obj,
                                       e.e.b.c.e.m.d_2.b_2 callbacks, e.e.b.c.e.m.d_2.c_2 failureListener) {
        // The options object is not forwarded to the client.
        return new e.e.b.c.i.f.q(context, looper, settings, callbacks, failureListener, null);
    }
}
