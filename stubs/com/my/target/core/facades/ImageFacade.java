// Stand-in for the myTarget SDK class ImageFacade (the SDK is not served): the controller of an image
// (slider) fullscreen ad over its section; it keeps which banner is shown and sends the banner's
// "show" and "click" stats.
package com.my.target.core.facades;

import android.content.Context;

import com.my.target.core.async.StatSender;
import com.my.target.core.models.banners.FullscreenSliderBanner;
import com.my.target.core.models.sections.FullscreenSliderSection;

public final class ImageFacade implements EngineFacade {
    private final FullscreenSliderSection section;
    private final Context context;

    public ImageFacade(FullscreenSliderSection section, Context context) {
        this.section = section;
        this.context = context;
    }

    /** The selected banner, or the first while none is selected. */
    public FullscreenSliderBanner getBanner() {
        return section.getBanners().get(Math.max(section.getSelectedIndex(), 0));
    }

    public void notifyBannerLoaded(FullscreenSliderBanner banner) {
        section.setSelectedIndex(section.getBanners().indexOf(banner));
    }

    public void notifyShown() {
        StatSender.send(getBanner().getStatUrls("show"), context);
    }

    public void handleClick(FullscreenSliderBanner banner) {
        StatSender.send(banner.getStatUrls("click"), context);
    }
}
