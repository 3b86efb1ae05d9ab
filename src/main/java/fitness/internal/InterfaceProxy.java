package fitness.internal;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of the client-side Binder proxies: the remote binder and the interface descriptor that its
 * transactions carry.
 */
public class InterfaceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public InterfaceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        // Gives the wrapped remote binder, not this object, so a proxy is identified by the binder
        // it holds.
        return remote;
    }
}
