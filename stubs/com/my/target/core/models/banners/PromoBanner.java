// Stand-in for the myTarget SDK class PromoBanner (the SDK is not served): the model of a full-screen
// promo: its layout type, its texts, images, optional video, cards and colours.
package com.my.target.core.models.banners;

import com.my.target.nativeads.models.ImageData;

import java.util.ArrayList;
import java.util.List;

public final class PromoBanner {
    private final int type;
    private String navigationType;
    private String domain;
    private VideoBanner videoBanner;
    private ImageData image;
    private ImageData icon;
    private ImageData closeIcon;
    private String ctaText;
    private String title;
    private String description;
    private String category;
    private String subcategory;
    private String disclaimer;
    private String ageRestrictions;
    private float rating;
    private int votes;
    private List<NativePromoCardBanner> cards = new ArrayList<>();
    private int footerColor = 0xFFF0F0F0;
    private int ctaButtonColor = 0xFF00ABF2;
    private int ctaButtonPressedColor = 0xFF0076A9;
    private int ctaButtonTextColor = 0xFFFFFFFF;

    /** type 1 shows the video without a play button. */
    public PromoBanner(int type) {
        this.type = type;
    }

    public int getType() { return type; }
    public String getNavigationType() { return navigationType; }
    public void setNavigationType(String navigationType) { this.navigationType = navigationType; }
    public String getDomain() { return domain; }
    public void setDomain(String domain) { this.domain = domain; }

    public VideoBanner getVideoBanner() { return videoBanner; }
    public void setVideoBanner(VideoBanner videoBanner) { this.videoBanner = videoBanner; }
    public ImageData getImage() { return image; }
    public void setImage(ImageData image) { this.image = image; }
    public ImageData getIcon() { return icon; }
    public void setIcon(ImageData icon) { this.icon = icon; }
    public ImageData getCloseIcon() { return closeIcon; }
    public void setCloseIcon(ImageData closeIcon) { this.closeIcon = closeIcon; }
    public String getCtaText() { return ctaText; }
    public void setCtaText(String ctaText) { this.ctaText = ctaText; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getSubcategory() { return subcategory; }
    public void setSubcategory(String subcategory) { this.subcategory = subcategory; }
    public String getDisclaimer() { return disclaimer; }
    public void setDisclaimer(String disclaimer) { this.disclaimer = disclaimer; }
    public String getAgeRestrictions() { return ageRestrictions; }
    public void setAgeRestrictions(String ageRestrictions) { this.ageRestrictions = ageRestrictions; }
    public float getRating() { return rating; }
    public void setRating(float rating) { this.rating = rating; }
    public int getVotes() { return votes; }
    public void setVotes(int votes) { this.votes = votes; }
    public List<NativePromoCardBanner> getCards() { return cards; }
    public void setCards(List<NativePromoCardBanner> cards) { this.cards = cards; }
    public int getFooterColor() { return footerColor; }
    public int getCtaButtonColor() { return ctaButtonColor; }
    public int getCtaButtonPressedColor() { return ctaButtonPressedColor; }
    public int getCtaButtonTextColor() { return ctaButtonTextColor; }
}
