/*
 * Client-side proxy that binds a remote IBinder to the IDataReadCallback descriptor through
 * InterfaceProxy.
 */
package fitness.internal;

import android.os.IBinder;

public final class DataReadCallbackProxy extends InterfaceProxy implements IDataReadCallback {
    public DataReadCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IDataReadCallback");
    }
}
