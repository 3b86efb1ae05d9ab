/*
 * Receives batched data read results over Binder and merges them into one result. Transaction code
 * 1 carries a DataReadResult. The stub treats itself as a DataReadResultHolder, merging each batch
 * into the holder's result and counting batches while holding the holder's lock. When the count
 * reaches the batch total reported by the combined result, that result is set on the pending call.
 */
package fitness.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.Objects;

/**
 * Binder stub for the data read callback interface.
 */
public abstract class DataReadCallbackStub extends InterfaceStub implements IDataReadCallback {

    public static final int BATCH_COUNT_START = 0;

    public DataReadCallbackStub() {
        super("com.google.android.gms.fitness.internal.IDataReadCallback");
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            Parcelable.Creator<DataReadResult> creator = DataReadResult.CREATOR;
            // A leading int of 0 marks a null result; any other value means a parcelled
            // DataReadResult follows.
            DataReadResult readResult = (DataReadResult) (parcel.readInt() == 0 ? null : creator.createFromParcel(parcel));
            DataReadResultHolder dataReadResultHolder = (DataReadResultHolder) this;
            synchronized (dataReadResultHolder) {
                if (Log.isLoggable("Fitness", 2)) {
                    StringBuilder sb = new StringBuilder(33);
                    sb.append("Received batch result ");
                    sb.append(dataReadResultHolder.batchCount);
                    Log.v("Fitness", sb.toString());
                }
                if (dataReadResultHolder.result == null) {
                    dataReadResultHolder.result = readResult;
                } else {
                    dataReadResultHolder.result.merge(readResult);
                }
                dataReadResultHolder.batchCount++;
                DataReadResult combined = dataReadResultHolder.result;
                // Example: if the combined result reports 3 batches, it is delivered only on the
                // third transaction, when batchCount goes from 2 to 3; earlier batches only merge.
                if (dataReadResultHolder.batchCount == combined.batchCount) {
                    BasePendingResult basePendingResult = (BaseImplementation.ApiMethodImpl) dataReadResultHolder.pendingResult;
                    Objects.requireNonNull(basePendingResult);
                    basePendingResult.setResult(combined);
                }
            }
            return true;
        }
        return false;
    }
}
