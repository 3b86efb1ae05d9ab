/*
 * Binder interface with no methods of its own; GoogleFitBleApiProxy implements it.
 */
package fitness.internal;

import android.os.IInterface;

public interface IGoogleFitBleApi extends IInterface {
}
