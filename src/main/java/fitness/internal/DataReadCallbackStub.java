package fitness.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Objects;

/**
 * Binder stub for the data read callback interface.
 */
public abstract class DataReadCallbackStub extends InterfaceStub implements IDataReadCallback {

    /**
     * Starting value for the batch counter.
     */
    public static final int BATCH_COUNT_START = 0;

    public DataReadCallbackStub() {
        super("com.google.android.gms.fitness.internal.IDataReadCallback");
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            Parcelable.Creator<e.e.b.c.h.d.a> creator = e.e.b.c.h.d.a.CREATOR;
            int i3 = e.e.b.c.i.f.f0.a;
            // A leading zero int means no result was sent.
            e.e.b.c.h.d.a readResult = (e.e.b.c.h.d.a) (parcel.readInt() == 0 ? null : creator.createFromParcel(parcel));
            DataReadResultHolder dataReadResultHolder = (DataReadResultHolder) this;
            // Locks the holder because batches may arrive on different Binder threads.
            synchronized (dataReadResultHolder) {
                if (Log.isLoggable("Fitness", 2)) {
                    StringBuilder sb = new StringBuilder(33);
                    sb.append("Received batch result ");
                    sb.append(dataReadResultHolder.batchCount);
                    Log.v("Fitness", sb.toString());
                }
                // The first batch becomes the base and later batches are merged into it.
                if (dataReadResultHolder.result == null) {
                    dataReadResultHolder.result = readResult;
                } else {
                    // A null first batch makes this merge throw.
                    dataReadResultHolder.result.f(readResult);
                }
                dataReadResultHolder.batchCount++;
                e.e.b.c.h.d.a combined = dataReadResultHolder.result;
                // The result becomes final when the count reaches the expected batch number in the
                // combined result; for example, with 3 expected batches it completes on the third
                // call.
                if (dataReadResultHolder.batchCount == combined.d) {
                    BasePendingResult basePendingResult = (e.e.b.c.e.m.k.d_2) dataReadResultHolder.pendingResult;
                    Objects.requireNonNull(basePendingResult);
                    basePendingResult.setResult(combined);
                }
            }
            return true;
        }
        return false;
    }
}
