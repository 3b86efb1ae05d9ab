// Stand-in for com.google.android.gms.fitness.data.DataPoint (play-services-fitness, not served): one
// reading of a data set over a time interval, with a value per field of its data type.
package com.google.android.gms.fitness.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataPoint implements Serializable {
    private final DataType dataType;
    private final List<Value> values = new ArrayList<>();
    private long startMillis;
    private long endMillis;

    DataPoint(DataType dataType) {
        this.dataType = dataType;
        for (int i = 0; i < dataType.fields.size(); i++) {
            values.add(new Value());
        }
    }

    public DataPoint setTimeInterval(long start, long end, TimeUnit unit) {
        // Times are kept in milliseconds, so a finer unit such as nanoseconds is truncated; the
        // public DataPoint keeps nanoseconds.
        startMillis = unit.toMillis(start);
        endMillis = unit.toMillis(end);
        return this;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public Value getValue(Field field) {
        int index = dataType.fields.indexOf(field);
        if (index < 0) {
            throw new IllegalArgumentException(field.name + " is not a field of " + dataType.name);
        }
        return values.get(index);
    }
}
