/*
 * A full-screen slider section: a banner list plus display settings, namely a background image,
 * background and accent colours and a selected index. Banners are checked by class and id. The
 * settings are plain fields whose defaults are set in the constructor and replaced by unchecked
 * setters.
 */
package com.my.target.core.models.sections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.FullscreenSliderBanner;
import com.my.target.nativeads.models.ImageData;

public final class FullscreenSliderSection extends Section<FullscreenSliderBanner> {

    @Nullable
    private ImageData backgroundImage;
    private int selectedIndex;
    private int backgroundColor;
    private int accentColor;

    public FullscreenSliderSection(@NonNull String type, int priority) {
        super("fullscreenslider", type, priority);
        // Starts at -1, below any valid list position, until setSelectedIndex runs. The colours
        // start at fixed int values until their setters replace them.
        this.selectedIndex = -1;
        this.backgroundColor = -14696781;
        this.accentColor = -16368537;
    }


    public final void setBackgroundColor(int i) {
        this.backgroundColor = i;
    }

    public final void setBackgroundImage(@NonNull ImageData imageData) {
        this.backgroundImage = imageData;
    }

    /**
     * The index is ignored; insertion appends through addBanner.
     */
    @Override
    public final boolean insertBanner(int index, @NonNull Banner banner) {
        return addBanner(banner);
    }

    @Override
    public final boolean addBanner(@NonNull Banner banner) {
        // Objects that are not FullscreenSliderBanner and repeated ids are refused without
        // touching banners or bannerCount.
        if (!(banner instanceof FullscreenSliderBanner) || getBanner(banner.getId()) != null) {
            return false;
        }
        this.banners.add((FullscreenSliderBanner) banner);
        this.bannerCount++;
        return true;
    }


    public final void setAccentColor(int i) {
        this.accentColor = i;
    }

    public final void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final int getAccentColor() {
        return this.accentColor;
    }

    @Nullable
    public final ImageData getBackgroundImage() {
        return this.backgroundImage;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }
}
