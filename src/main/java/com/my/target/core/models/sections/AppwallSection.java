/*
 * A section of app-wall banners plus a separate list of app-wall items, with section-level texts
 * such as CTA, rating, votes and category. Banners enter through addBanner, which also raises a
 * section-wide notification flag when an added banner carries one. clearNotification lowers one
 * banner's flag and recomputes the section flag from all banners. Items are kept apart from
 * banners and deduplicated by id.
 */
package com.my.target.core.models.sections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.core.models.AppwallItem;
import com.my.target.core.models.banners.AppwallBanner;
import com.my.target.core.models.banners.Banner;

import java.util.ArrayList;

public final class AppwallSection extends Section<AppwallBanner> {

    /**
     * Final and created in the constructor, so addItem and findItem always have a list despite the
     * nullable annotation.
     */
    @Nullable
    private final ArrayList<AppwallItem> items;
    /**
     * Section-wide notification flag: starts false, is raised by addBanner and is recomputed by
     * clearNotification.
     */
    private boolean hasNotification;
    @Nullable
    private String iconUrl;
    @Nullable
    private String ctaText;
    @Nullable
    private String storeIcon;
    @Nullable
    private String rating;
    @Nullable
    private String votes;
    @Nullable
    private String category;
    @Nullable
    private String domain;
    @Nullable
    private String ageRestriction;
    @Nullable
    private String subtitle;

    public AppwallSection(@NonNull String type, int priority) {
        super("appwall", type, priority);
        this.hasNotification = false;
        this.items = new ArrayList<>();
    }

    /**
     * The index is ignored; the banner is appended through addBanner with the same checks.
     */
    @Override
    public final boolean insertBanner(int index, @NonNull Banner banner) {
        return addBanner(banner);
    }

    @Override
    public final boolean addBanner(@NonNull Banner banner) {
        // Rejects anything that is not an AppwallBanner and any id already present, leaving the
        // list and bannerCount untouched.
        if (!(banner instanceof AppwallBanner) || getBanner(banner.getId()) != null) {
            return false;
        }
        AppwallBanner appwallBanner = (AppwallBanner) banner;
        this.banners.add(appwallBanner);
        this.bannerCount++;
        // Only raises the flag; adding a banner without a notification never lowers it.
        if (appwallBanner.isHasNotification() && !this.hasNotification) {
            this.hasNotification = true;
        }
        return true;
    }

    /**
     * Deduplicates by id through findItem; a second item with an existing id returns false and is
     * not stored.
     */
    public final boolean addItem(@NonNull AppwallItem appwallItem) {
        if (findItem(appwallItem.getId()) == null) {
            this.items.add(appwallItem);
            return true;
        }
        return false;
    }

    public final void setTitle(@Nullable String str) {
        this.title = str;
    }

    public final void setSubtitle(@Nullable String str) {
        this.subtitle = str;
    }

    public final void setCtaText(@Nullable String str) {
        this.ctaText = str;
    }

    public final void setAgeRestriction(@Nullable String str) {
        this.ageRestriction = str;
    }

    public final void setStoreIcon(@Nullable String str) {
        this.storeIcon = str;
    }

    public final void setCategory(@Nullable String str) {
        this.category = str;
    }

    public final void setDomain(@Nullable String str) {
        this.domain = str;
    }

    @Nullable
    public final String getStoreIcon() {
        return this.storeIcon;
    }

    public final void setIconUrl(@Nullable String str) {
        this.iconUrl = str;
    }

    @Nullable
    public final String getDomain() {
        return this.domain;
    }

    public final void setRating(@Nullable String str) {
        this.rating = str;
    }

    @Nullable
    public final String getRating() {
        return this.rating;
    }

    public final void setVotes(@Nullable String str) {
        this.votes = str;
    }

    @Nullable
    public final String getVotes() {
        return this.votes;
    }

    /**
     * Reports the flag of the first banner with this id, or false when no banner matches.
     */
    public final boolean hasBannerNotification(@NonNull String id) {
        for (AppwallBanner banner : this.banners) {
            if (banner.getId().equals(id)) {
                return banner.isHasNotification();
            }
        }
        return false;
    }

    /**
     * Clears the flag on banners with this id, then ORs the flags of all banners, read after
     * clearing, into the section flag. Returns true only when the section flag changes. With A and
     * B both flagged, clearing A keeps it true and returns false; clearing B next drops it to
     * false and returns true.
     */
    public final boolean clearNotification(@NonNull String id) {
        boolean bannerHasNotification = false;
        for (AppwallBanner banner : this.banners) {
            if (banner.getId().equals(id)) {
                banner.setHasNotification(false);
            }
            if (!bannerHasNotification) {
                bannerHasNotification = banner.isHasNotification();
            }
        }
        if (bannerHasNotification != this.hasNotification) {
            this.hasNotification = bannerHasNotification;
            return true;
        }
        return false;
    }

    @Nullable
    public final AppwallItem findItem(@NonNull String id) {
        for (AppwallItem appwallItem : this.items) {
            if (appwallItem.getId().equals(id)) {
                return appwallItem;
            }
        }
        return null;
    }
}
