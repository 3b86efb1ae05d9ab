/*
 * Holds one promo card's title, description, image, call-to-action text and rating. The setters
 * store values as given, and the getters read them back, several of them for the NativePromoCard
 * interface. Each value is exactly what was last set, or null (0 for rating) before any set.
 */
package com.my.target.core.models.banners;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.core.models.ClickArea;
import com.my.target.nativeads.banners.NativePromoCard;
import com.my.target.nativeads.models.ImageData;

public final class NativePromoCardBanner extends BaseBanner implements NativePromoCard {

    @Nullable private String title;
    @Nullable private String description;
    @Nullable private ImageData image;
    @Nullable private String ctaText;
    /**
     * Stays 0 until setRating runs, so a card with no rating reads as 0, not as missing.
     */
    private float rating;

    public NativePromoCardBanner(@NonNull final String id, @NonNull final String type) {
        super(id, type);
        // Assigned after super(...), so the banner keeps this click area built from 64 whatever
        // the base constructor assigned.
        this.clickArea = new ClickArea(64);
    }

    public final String getCtaText() {
        return ctaText;
    }

    public final void setRating(final float rating) {
        this.rating = rating;
    }

    public final void setImage(final ImageData image) {
        this.image = image;
    }

    public final void setDescription(final String description) {
        this.description = description;
    }

    public final float getRating() {
        return rating;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }

    public final void setCtaText(final String ctaText) {
        this.ctaText = ctaText;
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    @Override
    public final ImageData getImage() {
        return this.image;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }
}
