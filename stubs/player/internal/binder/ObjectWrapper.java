// Stand-in for the YouTube Android Player API's object-wrapper binder interface: its type, the
// interface code and the client over a remote binder, as EmbeddedPlayer uses them.
package player.internal.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {

    abstract class Stub extends Binder implements ObjectWrapper {
        public static final int INTERFACE_CODE = 0;

        public static final class Proxy implements ObjectWrapper {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
