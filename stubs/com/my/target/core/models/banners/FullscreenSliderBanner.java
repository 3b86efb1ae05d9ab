// Stand-in for the myTarget SDK class FullscreenSliderBanner (the SDK is not served): an image banner
// with a portrait and a landscape picture, its close image and age label.
package com.my.target.core.models.banners;

import com.my.target.nativeads.models.ImageData;

public final class FullscreenSliderBanner extends BaseBanner {
    private ImageData portraitImage;
    private ImageData landscapeImage;
    private ImageData closeImage;
    private String ageRestrictions;

    public FullscreenSliderBanner(String id, String type) {
        super(id, type);
    }

    public ImageData getPortraitImage() {
        return portraitImage;
    }

    public void setPortraitImage(ImageData portraitImage) {
        this.portraitImage = portraitImage;
    }

    public ImageData getLandscapeImage() {
        return landscapeImage;
    }

    public void setLandscapeImage(ImageData landscapeImage) {
        this.landscapeImage = landscapeImage;
    }

    public ImageData getCloseImage() {
        return closeImage;
    }

    public void setCloseImage(ImageData closeImage) {
        this.closeImage = closeImage;
    }

    public String getAgeRestrictions() {
        return ageRestrictions;
    }

    public void setAgeRestrictions(String ageRestrictions) {
        this.ageRestrictions = ageRestrictions;
    }
}
