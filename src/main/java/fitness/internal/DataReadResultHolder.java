package fitness.internal;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.fitness.result.DataReadResult;

/**
 * Data read callback that combines batched results and sets the combined result
 * on the pending result once all batches have arrived.
 */
public final class DataReadResultHolder extends DataReadCallbackStub {

    /**
     * Completed once, when every expected batch has been merged.
     */
    public final BaseImplementation.ResultHolder<DataReadResult> pendingResult;
    /**
     * Number of batches received so far; starts at zero.
     */
    public int batchCount = 0;
    public DataReadResult result = null;

    /**
     * The insert request argument is ignored.
     */
    public DataReadResultHolder(BaseImplementation.ResultHolder pendingResult, DataSetInsertRequest dataSetInsertRequest) {
        this.pendingResult = pendingResult;
    }
}
