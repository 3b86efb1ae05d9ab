// Stand-in for com.google.android.gms.fitness.data.DataSet (play-services-fitness, not served): the
// data points of one data source, as inserted into and read from Google's fitness store.
package com.google.android.gms.fitness.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DataSet implements Serializable {
    private final DataSource dataSource;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    private DataSet(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static DataSet create(DataSource dataSource) {
        return new DataSet(dataSource);
    }

    public DataPoint createDataPoint() {
        return new DataPoint(dataSource.dataType);
    }

    /**
     * Takes any point here; the real DataSet throws for another source's point.
     */
    public void add(DataPoint dataPoint) {
        dataPoints.add(dataPoint);
    }

    public boolean isEmpty() {
        return dataPoints.isEmpty();
    }

    public List<DataPoint> getDataPoints() {
        return dataPoints;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataType getDataType() {
        return dataSource.dataType;
    }
}
