package fitness.internal;

import android.content.Context;
import android.os.Looper;

/**
 * Client builder that creates {@link DatePickerAdapter} clients.
 */
public final class FitnessClientBuilder extends e.e.b.c.e.m.a.a_2 {
    /**
     * The options are ignored; the builder keeps no state.
     */
    public FitnessClientBuilder(FitnessConstants options) {
    }

    @Override
    public final e.e.b.c.e.m.a.f_2 a(Context context, Looper looper, e.e.b.c.e.n.c_2 settings, Object options, e.e.b.c.e.m.d_2.b_2 callbacks, e.e.b.c.e.m.d_2.c_2 failureListener) {
        // Settings and callbacks go straight through; the caller-supplied options object is not
        // passed on.
        return new DatePickerAdapter(context, looper, settings, callbacks, failureListener, null);
    }
}
