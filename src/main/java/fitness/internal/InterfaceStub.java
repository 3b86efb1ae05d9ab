package fitness.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/*
 * Base Binder stub that attaches an interface descriptor and dispatches incoming transactions.
 */
public class InterfaceStub extends Binder implements IInterface {
    public InterfaceStub(String interfaceDescriptor) {
        attachInterface(this, interfaceDescriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    // Handles a transaction code; subclasses override this.
    public boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Throws a NullPointerException, so subclasses must override this.
        throw null;
    }

    // a method that is invoked when a transaction takes place.
    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 0xFFFFFF (16777215) are Binder system transactions and go to Binder first.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // User codes must carry the matching descriptor, or the call throws.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(i, parcel, parcel2, i2);
    }
}
