// Stand-in for the myTarget SDK class PlayheadStat (the SDK is not served): a stat fired when playback
// reaches a value, given as a percent of the video until the banner turns it into seconds.
package com.my.target.core.models.stats;

public final class PlayheadStat extends Stat {
    private final float percent;
    private float value;

    public PlayheadStat(String url, float percent) {
        super("playheadReachedValue", url);
        this.percent = percent;
    }

    public float getPercent() {
        return percent;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
