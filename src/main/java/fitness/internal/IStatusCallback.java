/*
 * Binder interface with no methods of its own; the status stub and proxy implement it.
 */
package fitness.internal;

import android.os.IInterface;

public interface IStatusCallback extends IInterface {
}
