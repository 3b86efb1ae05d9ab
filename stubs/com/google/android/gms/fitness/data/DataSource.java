// Stand-in for com.google.android.gms.fitness.data.DataSource (play-services-fitness, not served): who
// produced a data set (app package, stream) and of which data type.
package com.google.android.gms.fitness.data;

import android.content.Context;

import java.io.Serializable;
import java.util.Objects;

public final class DataSource implements Serializable {
    public static final int TYPE_RAW = 0;

    public final DataType dataType;
    public final int type;
    public final String streamName;
    public final String appPackageName;

    DataSource(Builder builder) {
        dataType = builder.dataType;
        type = builder.type;
        streamName = builder.streamName;
        appPackageName = builder.appPackageName;
    }

    public DataType getDataType() {
        return dataType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DataSource)) {
            return false;
        }
        DataSource other = (DataSource) o;
        return Objects.equals(dataType, other.dataType) && type == other.type
                && Objects.equals(streamName, other.streamName) && Objects.equals(appPackageName, other.appPackageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dataType, type, streamName, appPackageName);
    }

    public static final class Builder {
        DataType dataType;
        int type;
        String streamName = "";
        String appPackageName;

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setStreamName(String streamName) {
            this.streamName = streamName;
            return this;
        }

        public Builder setAppPackageName(Context context) {
            appPackageName = context.getPackageName();
            return this;
        }

        /**
         * Builds with no checks, so the data source may have a null data type; the public Builder
         * throws when no data type is set.
         */
        public DataSource build() {
            return new DataSource(this);
        }
    }
}
