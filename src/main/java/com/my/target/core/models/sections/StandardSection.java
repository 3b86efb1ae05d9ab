/*
 * A standard section: StandardBanner objects plus close, replay and auto-close settings and a
 * StandardConfig created with the section. Defaults are an auto-close delay of 60, closing and
 * replay allowed, and one replay. Unchecked setters overwrite them.
 */
package com.my.target.core.models.sections;

import androidx.annotation.NonNull;

import com.my.target.core.models.StandardConfig;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.StandardBanner;

public final class StandardSection extends Section<StandardBanner> {

    /**
     * Final and created in the constructor; getConfig returns this same instance, so callers
     * configure it in place.
     */
    @NonNull
    private final StandardConfig config;

    private int autoCloseDelay;
    private boolean allowReplay;
    private boolean allowClose;
    private int replayCount;


    public StandardSection(@NonNull String type, int priority) {
        super("standard", type, priority);
        this.config = new StandardConfig();
        this.autoCloseDelay = 60;
        this.allowClose = true;
        this.allowReplay = true;
        this.replayCount = 1;
    }


    public final void setAutoCloseDelay(int autoCloseDelay) {
        this.autoCloseDelay = autoCloseDelay;
    }

    public final void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
    }

    @Override
    public final boolean insertBanner(int index, @NonNull Banner banner) {
        // The index is ignored and the banner is appended through addBanner.
        return addBanner(banner);
    }

    @Override
    public final boolean addBanner(@NonNull Banner banner) {
        // Objects that are not StandardBanner and ids already present are refused; otherwise the
        // list and bannerCount grow together.
        if (!(banner instanceof StandardBanner) || getBanner(banner.getId()) != null) {
            return false;
        }
        this.banners.add((StandardBanner) banner);
        this.bannerCount++;
        return true;
    }


    public final void setReplayCount(int replayCount) {
        this.replayCount = replayCount;
    }

    public final void setAllowReplay(boolean allowReplay) {
        this.allowReplay = allowReplay;
    }

    @NonNull
    public final StandardConfig getConfig() {
        return this.config;
    }

    public final int getAutoCloseDelay() {
        return this.autoCloseDelay;
    }

    public final boolean isAllowClose() {
        return this.allowClose;
    }

    public final boolean isAllowReplay() {
        return this.allowReplay;
    }

    public final int getReplayCount() {
        return this.replayCount;
    }
}
