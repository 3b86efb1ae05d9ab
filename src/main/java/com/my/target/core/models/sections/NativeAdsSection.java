/*
 * A native-ads section: a list of NativeAdsBanner objects plus section-wide close, replay-label
 * and CTA settings. The settings start as CTA off, closing allowed and labels Close and Replay.
 * Setters overwrite them without checks.
 */
package com.my.target.core.models.sections;

import androidx.annotation.NonNull;

import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.NativeAdsBanner;

public final class NativeAdsSection extends Section<NativeAdsBanner> {

    private boolean allowClose;
    private boolean ctaEnabled;
    private String closeText;
    private String replayText;

    public NativeAdsSection(@NonNull String type, int priority) {
        super("nativeads", type, priority);
        this.ctaEnabled = false;
        this.allowClose = true;
        this.closeText = "Close";
        this.replayText = "Replay";
    }

    public final void setCtaEnabled(boolean ctaEnabled) {
        this.ctaEnabled = ctaEnabled;
    }


    @Override
    public final boolean insertBanner(int index, @NonNull Banner banner) {
        // The index is ignored; the banner is appended through addBanner.
        return addBanner(banner);
    }

    @Override
    public final boolean addBanner(@NonNull Banner banner) {
        // Only NativeAdsBanner instances whose id is not already present are appended, and
        // bannerCount rises in step with the list.
        if (!(banner instanceof NativeAdsBanner) || getBanner(banner.getId()) != null) {
            return false;
        }

        this.banners.add((NativeAdsBanner) banner);
        this.bannerCount++;
        return true;
    }

    public final void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
    }

    /**
     * Non-null is declared but not checked; a null passed here is stored and returned by
     * getCloseText.
     */
    public final void setCloseText(@NonNull String closeText) {
        this.closeText = closeText;
    }

    public final void setReplayText(@NonNull String replayText) {
        this.replayText = replayText;
    }

    public final boolean isCtaEnabled() {
        return this.ctaEnabled;
    }

    public final boolean isAllowClose() {
        return this.allowClose;
    }

    public final String getCloseText() {
        return this.closeText;
    }

    public final String getReplayText() {
        return this.replayText;
    }


}
