// Stand-in for the YouTube Android Player API's ad-listener binder interface; only its type is used.
package player.internal.binder;

import android.os.Binder;
import android.os.IInterface;

public interface AdListener extends IInterface {

    abstract class Stub extends Binder implements AdListener {
    }
}
