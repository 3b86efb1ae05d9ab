package fitness.internal;

/**
 * Data read callback that combines batched results and sets the combined result
 * on the pending result once all batches have arrived.
 */
public final class DataReadResultHolder extends DataReadCallbackStub {

    /**
     * Completed once, when every expected batch has been merged.
     */
    public final e.e.b.c.e.m.k.e_2<e.e.b.c.h.d.a> pendingResult;
    /**
     * Number of batches received so far; starts at zero.
     */
    public int batchCount = 0;
    public e.e.b.c.h.d.a result = null;

    /**
     * The insert request argument is ignored.
     */
    public DataReadResultHolder(e.e.b.c.e.m.k.e_2 pendingResult, DataSetInsertRequest dataSetInsertRequest) {
        this.pendingResult = pendingResult;
    }
}
