/*
 * Receives a Status over Binder and completes the pending call with it. asInterface turns a binder
 * into an IStatusCallback, preferring an object in the same process over a new proxy. Transaction
 * code 1 unparcels the Status and sets it on the pending result held by the StatusCallbackImpl
 * subclass.
 */
package fitness.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Objects;

/**
 * Binder stub for the status callback interface; sets the received Status on the pending result.
 */
public abstract class StatusCallbackStub extends InterfaceStub implements IStatusCallback {


    public static IStatusCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A local interface is found when the binder lives in this process and was attached under
        // this descriptor, so no proxy is needed.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.fitness.internal.IStatusCallback");
        if (localInterface instanceof IStatusCallback) {
            return (IStatusCallback) localInterface;
        }
        return new StatusCallbackProxy(binder);
    }

    public StatusCallbackStub() {
        super("com.google.android.gms.fitness.internal.IStatusCallback");
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            Parcelable.Creator<Status> creator = Status.CREATOR;
            // A leading int of 0 yields a null Status; any other value means a parcelled Status
            // follows.
            Status status = (Status) (parcel.readInt() == 0 ? null : creator.createFromParcel(parcel));
            BasePendingResult basePendingResult = ((BaseImplementation.ApiMethodImpl) ((StatusCallbackImpl) this).pendingResult);
            Objects.requireNonNull(basePendingResult);
            basePendingResult.setResult(status);
            return true;
        }
        return false;
    }
}
