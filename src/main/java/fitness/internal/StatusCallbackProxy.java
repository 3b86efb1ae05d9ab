/*
 * Client-side proxy that binds a remote IBinder to the IStatusCallback descriptor through
 * InterfaceProxy.
 */
package fitness.internal;

import android.os.IBinder;

public final class StatusCallbackProxy extends InterfaceProxy implements IStatusCallback {
    public StatusCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IStatusCallback");
    }
}
