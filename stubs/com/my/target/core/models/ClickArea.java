// Stand-in for the myTarget SDK class ClickArea (the SDK is not served): which parts of a banner take
// clicks, one bit each; the views read the bits under several names.
package com.my.target.core.models;

public final class ClickArea {
    public static final int TITLE = 1, DESCRIPTION = 2, RATING = 4, VOTES = 8, CATEGORY = 16, DOMAIN = 32,
            MEDIA = 64, ICON = 128, CTA = 256, BANNER = 512, AGE_RESTRICTIONS = 1024, DISCLAIMER = 2048, ALL = 4095;

    private final int code;
    public final boolean title, titleClickable, titleArea;
    public final boolean description, descriptionClickable, descriptionArea;
    public final boolean rating, ratingClickable, votes, category, categoryArea, domain;
    public final boolean media, mediaClickable, icon, iconArea;
    public final boolean ctaButton, ctaClickable, ageRestrictionsClickable, disclaimerClickable;
    public final boolean banner, cardClickable, bannerArea;
    /** The whole banner is one click target. */
    public final boolean fullBanner, entireBanner, allClickable, useSingleClick, bannerClickable;

    /** Everything clickable. */
    public ClickArea() {
        this(ALL);
    }

    public ClickArea(int code) {
        this.code = code;
        title = titleClickable = titleArea = (code & TITLE) != 0;
        description = descriptionClickable = descriptionArea = (code & DESCRIPTION) != 0;
        rating = ratingClickable = (code & RATING) != 0;
        votes = (code & VOTES) != 0;
        category = categoryArea = (code & CATEGORY) != 0;
        domain = (code & DOMAIN) != 0;
        media = mediaClickable = (code & MEDIA) != 0;
        icon = iconArea = (code & ICON) != 0;
        ctaButton = ctaClickable = (code & CTA) != 0;
        banner = cardClickable = bannerArea = (code & BANNER) != 0;
        ageRestrictionsClickable = (code & AGE_RESTRICTIONS) != 0;
        disclaimerClickable = (code & DISCLAIMER) != 0;
        fullBanner = entireBanner = allClickable = useSingleClick = bannerClickable = (code & ALL) == ALL;
    }

    public int getCode() {
        return code;
    }

    public String describe() {
        return "ClickArea{code=" + code + ", full=" + fullBanner + "}";
    }
}
