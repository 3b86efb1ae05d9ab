/*
 * Shows a full-screen image ad. The constructor builds an FSImageView from the banner's landscape,
 * portrait and close images, adds it to fill the container, and then tells the facade the banner
 * is loaded. This engine handles clicks on both the image and the close button, and onShown passes
 * the show on to the facade.
 */
package com.my.target.core.engines;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.my.target.core.facades.ImageFacade;
import com.my.target.core.models.banners.FullscreenSliderBanner;
import com.my.target.core.ui.views.FSImageView;
import com.my.target.core.ui.views.controls.IconButton;

public final class ImageEngine extends BaseEngine implements View.OnClickListener {

    private final FullscreenSliderBanner banner;

    private final ImageFacade facade;

    private AdEngine.EngineListener listener;

    public ImageEngine(ImageFacade facade, ViewGroup container, Context context) {
        super(container, context);
        this.facade = facade;
        FSImageView fsImageView = new FSImageView(context);
        fsImageView.getImageView().setOnClickListener(this);
        fsImageView.getCloseButton().setOnClickListener(this);
        banner = facade.getBanner();
        // Any image the banner lacks is passed as null.
        fsImageView.setImages(banner.getLandscapeImage() != null ? banner.getLandscapeImage().getData() : null,
                banner.getPortraitImage() != null ? banner.getPortraitImage().getData() : null,
                banner.getCloseImage() != null ? banner.getCloseImage().getBitmap() : null);
        // Age restrictions are shown only when the text is non-null and non-empty.
        if (banner.getAgeRestrictions() != null && !banner.getAgeRestrictions().equals("")) {
            fsImageView.setAgeRestrictions(banner.getAgeRestrictions());
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.container.addView(fsImageView, params);
        facade.notifyBannerLoaded(banner);
    }

    @Override
    public final void setListener(AdEngine.EngineListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onShown() {
        super.onShown();
        this.facade.notifyShown();
    }

    @Override
    public final void onClick(View view) {
        // Only the close button is an IconButton here, so any other view is the image: that click
        // goes to the facade first, then to the listener as an image click.
        if (view instanceof IconButton) {
            if (this.listener != null) {
                this.listener.onCloseClick();
            }
        } else {
            this.facade.handleClick(this.banner);
            if (this.listener != null) {
                this.listener.onClick(true);
            }
        }
    }

    @Override
    public final void onFinish() {
    }
}
