/*
 * Binder interface for data read callbacks, with no methods of its own.
 */
package fitness.internal;

import android.os.IInterface;

public interface IDataReadCallback extends IInterface {
}
