// Stand-in for com.google.android.gms.fitness.data.DataType (play-services-fitness, not served): the
// kind of a data set, by name, with its fields.
package com.google.android.gms.fitness.data;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public final class DataType implements Serializable {
    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType("com.google.activity.segment", Field.FIELD_ACTIVITY);
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", Field.FIELD_CALORIES);

    public final String name;
    public final List<Field> fields;

    public DataType(String name, Field... fields) {
        this.name = name;
        this.fields = Arrays.asList(fields);
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataType && ((DataType) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
