// Stand-in for com.google.android.gms.fitness.request.DataReadRequest (play-services-fitness, not
// served): what to read from Google's fitness store, and the callback binder that receives the result.
package com.google.android.gms.fitness.request;

import android.os.IInterface;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.List;

public final class DataReadRequest {
    public final List<DataType> dataTypes;
    public final List<DataSource> dataSources;
    public final long startTimeMillis;
    public final long endTimeMillis;
    // The aggregation and paging fields are carried along; the stand-in store reads raw data only.
    public final List<DataType> aggregatedDataTypes;
    public final List<DataSource> aggregatedDataSources;
    public final int bucketType;
    public final long bucketDurationMillis;
    public final DataSource activityDataSource;
    public final int limit;
    public final boolean flushBeforeRead;
    public final boolean serverQueriesEnabled;
    public final IInterface callback;
    public final List<Long> intervalStarts;
    public final List<Long> intervalEnds;

    public DataReadRequest(List<DataType> dataTypes, List<DataSource> dataSources, long startTimeMillis,
                           long endTimeMillis, List<DataType> aggregatedDataTypes,
                           List<DataSource> aggregatedDataSources, int bucketType, long bucketDurationMillis,
                           DataSource activityDataSource, int limit, boolean flushBeforeRead,
                           boolean serverQueriesEnabled, IInterface callback, List<Long> intervalStarts,
                           List<Long> intervalEnds) {
        // Values are stored as passed, with no check that a time range or any source or type is
        // given; the public class is built through its Builder, which enforces both.
        this.dataTypes = dataTypes;
        this.dataSources = dataSources;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.aggregatedDataTypes = aggregatedDataTypes;
        this.aggregatedDataSources = aggregatedDataSources;
        this.bucketType = bucketType;
        this.bucketDurationMillis = bucketDurationMillis;
        this.activityDataSource = activityDataSource;
        this.limit = limit;
        this.flushBeforeRead = flushBeforeRead;
        this.serverQueriesEnabled = serverQueriesEnabled;
        this.callback = callback;
        this.intervalStarts = intervalStarts;
        this.intervalEnds = intervalEnds;
    }
}
