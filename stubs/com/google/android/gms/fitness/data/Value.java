// Stand-in for com.google.android.gms.fitness.data.Value (play-services-fitness, not served): the value
// of one field of a data point.
package com.google.android.gms.fitness.data;

import java.io.Serializable;

public final class Value implements Serializable {
    private String activity;
    private float floatValue;

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setFloat(float value) {
        floatValue = value;
    }

    public String asActivity() {
        return activity;
    }

    /**
     * No float-format check here, unlike the real Value.
     */
    public float asFloat() {
        return floatValue;
    }
}
