// Stand-in for the myTarget SDK class FullscreenBanner (the SDK is not served): the banner of an HTML
// fullscreen ad, its close icon and how long, in seconds, closing waits.
package com.my.target.core.models.banners;

import com.my.target.nativeads.models.ImageData;

public final class FullscreenBanner extends BaseBanner {
    private ImageData closeIcon;
    private float closeDelay;

    public FullscreenBanner(String id, String type) {
        super(id, type);
    }

    public ImageData getCloseIcon() {
        return closeIcon;
    }

    public void setCloseIcon(ImageData closeIcon) {
        this.closeIcon = closeIcon;
    }

    public float getCloseDelay() {
        return closeDelay;
    }

    public void setCloseDelay(float closeDelay) {
        this.closeDelay = closeDelay;
    }
}
