/*
 * Describes one video ad: its video sources, preview image, duration, volume, close and replay
 * texts, end-card timing and playback flags. Most members store and return values, and the
 * defaults let a banner close, replay, autoplay and show controls before any setter runs. addStat
 * is the one place with logic. For playhead, mrcStat and ovvStat entries it turns a percentage
 * into a value on the duration scale, so setDuration has to run before those stats are added.
 */
package com.my.target.core.models.banners;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.core.models.stats.PlayheadStat;
import com.my.target.core.models.stats.Stat;
import com.my.target.core.models.stats.ValueStat;
import com.my.target.nativeads.models.ImageData;
import com.my.target.nativeads.models.VideoData;

import java.util.ArrayList;
import java.util.List;

public class VideoBanner extends BaseBanner {

    @Nullable private ImageData preview;

    /**
     * Read by addStat at the moment a stat is added; calling setDuration later leaves already
     * converted stat values as they were.
     */
    private float duration;
    private float volume;

    private float allowCloseDelay;

    private float endCardDelay;

    /**
     * Default labels until setCloseText or setReplayText supplies others; non-null is only
     * declared by the annotation, not checked.
     */
    @NonNull
    private String closeText = "Close";

    @NonNull
    private String replayText = "Replay";

    /**
     * A banner with none of these setters called behaves as if closing, replay, autoplay, visible
     * controls, a CTA button and the end card were all enabled, with sound not muted.
     */
    private boolean allowClose = true;
    private boolean allowReplay = true;
    private boolean autoPlay = true;
    private boolean controlsVisible = true;
    private boolean hasCtaButton = true;
    private boolean endCardEnabled = true;
    private boolean muted = false;

    /**
     * setVideoDatas replaces this reference with the caller's list, and getVideoDatas hands the
     * same list back, so edits through either side are shared.
     */
    @NonNull
    private List<VideoData> videoDatas = new ArrayList<>();

    public VideoBanner(@NonNull String id, @NonNull String type) {
        super(id, type);
    }

    public final void setAllowCloseDelay(final float allowCloseDelay) {
        this.allowCloseDelay = allowCloseDelay;
    }

    public final void setPreview(@Nullable final ImageData preview) {
        this.preview = preview;
    }

    public final void setCloseText(@NonNull final String closeText) {
        this.closeText = closeText;
    }

    public final void setVideoDatas(@NonNull final List<VideoData> videoDatas) {
        this.videoDatas = videoDatas;
    }

    public final void setControlsVisible(final boolean controlsVisible) {
        this.controlsVisible = controlsVisible;
    }

    public final boolean isAllowClose() {
        return this.allowClose;
    }

    /**
     * Converts percentage-based stats to absolute values before storing them. The result is
     * whatever the base addStat returns, or false when a stat's class does not fit its type
     * string.
     */
    @Override
    public synchronized boolean addStat(@NonNull final Stat stat) {
        switch (stat.getType()) {
            case "playheadReachedValue":
                if (stat instanceof PlayheadStat) {
                    PlayheadStat playheadStat = (PlayheadStat) stat;
                    // a positive percentage is scaled by the banner duration
                    if (playheadStat.getPercent() > 0.0f) {
                        // Mutates the caller's stat object: with duration 40 and percent 25 the
                        // value becomes 10. If duration is still 0, any positive percent gives 0.
                        playheadStat.setValue(playheadStat.getPercent() * duration / 100.0f);
                    }
                    return super.addStat(playheadStat);
                }
                // A stat typed playheadReachedValue that is not a PlayheadStat is not stored at
                // all.
                return false;
            case "mrcStat":
            case "ovvStat":
                // mrcStat and ovvStat share this branch and the same percent-to-value rule, but
                // require a ValueStat instead of a PlayheadStat.
                if (stat instanceof ValueStat) {
                    ValueStat valueStat = (ValueStat) stat;
                    if (valueStat.getPercent() > 0.0f) {
                        valueStat.setValue(valueStat.getPercent() * duration / 100.0f);
                    }
                    return super.addStat(valueStat);
                }
                return false;
            // Every other type is passed to the base method unchanged.
            default:
                return super.addStat(stat);
        }
    }

    public final float getAllowCloseDelay() {
        return this.allowCloseDelay;
    }

    public final void setDuration(final float duration) {
        this.duration = duration;
    }

    public final void setReplayText(@NonNull final String replayText) {
        this.replayText = replayText;
    }

    public final void setAllowClose(final boolean allowClose) {
        this.allowClose = allowClose;
    }

    public final float getDuration() {
        return this.duration;
    }

    public final void setEndCardDelay(final float endCardDelay) {
        this.endCardDelay = endCardDelay;
    }

    public final void setEndCardEnabled(boolean bl) {
        this.endCardEnabled = bl;
    }

    public final float getEndCardDelay() {
        return this.endCardDelay;
    }

    public final void setVolume(final float volume) {
        this.volume = volume;
    }

    public final void setMuted(boolean bl) {
        this.muted = bl;
    }

    public final float getVolume() {
        return this.volume;
    }

    public final void setAutoPlay(boolean bl) {
        this.autoPlay = bl;
    }

    @Nullable
    public final ImageData getPreview() {
        return this.preview;
    }

    public final void setHasCtaButton(boolean hasCtaButton) {
        this.hasCtaButton = hasCtaButton;
    }

    @NonNull
    public final List<VideoData> getVideoDatas() {
        return this.videoDatas;
    }

    public final void setAllowReplay(boolean allowReplay) {
        this.allowReplay = allowReplay;
    }

    public final boolean isControlsVisible() {
        return this.controlsVisible;
    }

    public final boolean isEndCardEnabled() {
        return this.endCardEnabled;
    }

    public final boolean isMuted() {
        return this.muted;
    }

    public final boolean isAutoPlay() {
        return this.autoPlay;
    }

    public final boolean isAllowReplay() {
        return this.allowReplay;
    }

    @NonNull
    public final String getCloseText() {
        return this.closeText;
    }

    @NonNull
    public final String getReplayText() {
        return this.replayText;
    }

    @Override
    @NonNull
    public String toString() {
        // Lists id, duration, close settings, the video data list, autoplay, the CTA flag and
        // preview. Volume, mute, replay and end-card fields are left out.
        return "VideoBanner{" +
                "id=" + this.id +
                ", duration=" + this.duration +
                ", allowClose=" + this.allowClose +
                ", allowCloseDelay=" + this.allowCloseDelay +
                ", videoDatas=" + this.videoDatas +
                ", autoPlay=" + this.autoPlay +
                ", hasCtaButton=" + this.hasCtaButton +
                ", preview=" + this.preview +
                '}';
    }
}
