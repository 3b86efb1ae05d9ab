/*
 * Client-side proxy that binds a remote IBinder to the IGoogleFitBleApi descriptor through
 * InterfaceProxy.
 */
package fitness.internal;

import android.os.IBinder;

public final class GoogleFitBleApiProxy extends InterfaceProxy implements IGoogleFitBleApi {
    public GoogleFitBleApiProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitBleApi");
    }
}
