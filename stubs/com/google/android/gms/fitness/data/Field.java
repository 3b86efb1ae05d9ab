// Stand-in for com.google.android.gms.fitness.data.Field (play-services-fitness, not served): a named
// value slot of a data type.
package com.google.android.gms.fitness.data;

import java.io.Serializable;

public final class Field implements Serializable {
    public static final Field FIELD_ACTIVITY = new Field("activity");
    public static final Field FIELD_CALORIES = new Field("calories");

    public final String name;

    public Field(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Field && ((Field) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
