// Stand-in for the myTarget SDK class ValueStat (the SDK is not served): a viewability stat ("mrcStat",
// "ovvStat") with a percent the banner turns into seconds.
package com.my.target.core.models.stats;

public final class ValueStat extends Stat {
    private final float percent;
    private float value;

    public ValueStat(String type, String url, float percent) {
        super(type, url);
        this.percent = percent;
    }

    public float getPercent() {
        return percent;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
