/*
 * Holds the content of one standard banner: texts, images, rating and duration. Each setter stores
 * its value as given, nullable ones included, and no value is checked. The getters return the
 * stored values, and toString reports only id and title.
 */
package com.my.target.core.models.banners;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.nativeads.models.ImageData;

public final class StandardBanner extends BaseBanner {

    @Nullable private ImageData preview;
    @Nullable private String domain;
    @Nullable private String title;
    @Nullable private ImageData icon;
    @Nullable private String description;
    @Nullable private ImageData image;
    @Nullable private String advertiser;
    @Nullable private String ctaText;
    /**
     * Both numbers stay 0 until their setters run; no range is enforced, so negative values are
     * kept as given.
     */
    private float rating;
    private int duration;

    public StandardBanner(@NonNull String id, @NonNull String type) {
        super(id, type);
    }

    /**
     * Null until setPreview is called with an image.
     */
    @Nullable
    public final ImageData getPreview() {
        return this.preview;
    }

    public final void setRating(final float rating) {
        this.rating = rating;
    }

    public final void setDuration(final int duration) {
        this.duration = duration;
    }

    public final void setPreview(@Nullable ImageData imageData) {
        this.preview = imageData;
    }

    public final void setDomain(@Nullable String str) {
        this.domain = str;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setIcon(@Nullable ImageData imageData) {
        this.icon = imageData;
    }

    public final void setDescription(@Nullable String str) {
        this.description = str;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final ImageData getImage() {
        return this.image;
    }

    public final void setImage(@Nullable ImageData imageData) {
        this.image = imageData;
    }

    public final void setAdvertiser(@Nullable String str) {
        this.advertiser = str;
    }

    @Nullable
    public final String getCtaText() {
        return this.ctaText;
    }

    public final void setCtaText(@Nullable String str) {
        this.ctaText = str;
    }

    public final void setTitle(@Nullable String str) {
        this.title = str;
    }

    public final float getRating() {
        return this.rating;
    }

    public final int getDuration() {
        return this.duration;
    }

    /**
     * Id 7 with title Sale produces StandardBanner{id=7title=Sale}; a null title is printed as
     * null.
     */
    @Override
    public final String toString() {
        return "StandardBanner{id=" + this.id + "title=" + this.title + "}";
    }
}
