/*
 * A full-screen promo container that owns a horizontal and a vertical carousel layout and shows
 * only one at a time. Setup calls (banner, click handler, close, media and video listeners, mute,
 * close button) go to both layouts, so either one is ready when the orientation changes. Queries
 * such as the action button and the card indices go to the layout currently shown. Nothing is
 * attached until applyOrientation runs, because the constructor only creates the two layouts.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.my.target.core.Logger;
import com.my.target.core.models.ClickArea;
import com.my.target.core.models.banners.PromoBanner;
import com.my.target.core.ui.views.controls.IconButton;
import com.my.target.core.ui.views.fspromo.FSPromoView;
import com.my.target.core.ui.views.video.VideoTextureView;

public class FSPromoCarouselContainerView extends FSPromoView {

    @NonNull
    private final FSPromoView horizontalView;
    @NonNull
    private final FSPromoView verticalView;
    /**
     * This starts as the vertical layout even though it is not yet attached. Until
     * applyOrientation runs, queries are answered by a layout that is not on screen.
     */
    @NonNull
    private FSPromoView currentView;

    public FSPromoCarouselContainerView(Context context) {
        super(context);
        horizontalView = new com.my.target.core.ui.views.fspromo.carousel.FSPromoCarouselHorizontalView(context);
        verticalView = new FSPromoCarouselVerticalView(context);
        currentView = verticalView;
    }

    @Override
    public final boolean isPlaying() {
        return false;
    }

    @Override
    public final boolean isCompleted() {
        return false;
    }

    @Override
    public final IconButton getActionButton() {
        return currentView.getActionButton();
    }

    @Override
    public final void onVideoStart() {
        // Only the current layout hears about video start, while error, reset and progress reach
        // both layouts.
        currentView.onVideoStart();
    }

    @Override
    public final void onVideoEnd() { }

    @Override
    public final void onVideoError() {
        horizontalView.onVideoError();
        verticalView.onVideoError();
    }

    @Override
    public final void onVideoReset() {
        horizontalView.onVideoReset();
        verticalView.onVideoReset();
    }

    @Override
    public final void onVideoPause() { }

    @Override
    public final void onVideoProgress(int totalDuration) {
        horizontalView.onVideoProgress(totalDuration);
        verticalView.onVideoProgress(totalDuration);
    }

    @Override
    public final int[] getCardIndices() {
        return currentView.getCardIndices();
    }

    @Override
    public final void onBannerReady(final PromoBanner banner) { }

    @Override
    public void setBanner(PromoBanner banner) {
        // Both layouts get the banner, so switching orientation later needs no rebinding.
        super.setBanner(banner);
        verticalView.setBanner(banner);
        horizontalView.setBanner(banner);
    }

    @Override
    public void setClickHandler(ClickArea clickArea, final FSPromoView.ClickHandler clickHandler) {
        // clickArea must not be null, because describe() is called on it before anything is
        // delegated.
        Logger.logDebug("Apply click area " + clickArea.describe() + " to view");
        horizontalView.setClickHandler(clickArea, clickHandler);
        verticalView.setClickHandler(clickArea, clickHandler);
    }

    @Override
    public final void setMuted(boolean value) {
        horizontalView.setMuted(value);
        verticalView.setMuted(value);
    }

    @Override
    public final void showCloseButton() {
        verticalView.showCloseButton();
        horizontalView.showCloseButton();
    }

    @Override
    public final void applyOrientation(int orientation) {
        super.applyOrientation(orientation);

        // Both layouts are detached from whatever parent they have before one is added. addView
        // throws if the child already has a parent, which would happen on the second call without
        // this step.
        ViewParent horizontalParent = horizontalView.getParent();
        if (horizontalParent != null) {
            ((ViewGroup) horizontalParent).removeView(horizontalView);
        }
        ViewParent verticalParent = verticalView.getParent();
        if (verticalParent != null) {
            ((ViewGroup) verticalParent).removeView(verticalView);
        }

        // ORIENTATION_LANDSCAPE selects the horizontal layout. Portrait, or any other value,
        // selects the vertical one, which then fills this container.
        currentView = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? horizontalView : verticalView;
        addView(currentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setCloseListener(OnClickListener listener) {
        horizontalView.setCloseListener(listener);
        verticalView.setCloseListener(listener);
    }

    @Override
    public void setOnMediaViewClickListener(MediaViewClickListener listener) {
        horizontalView.setOnMediaViewClickListener(listener);
        verticalView.setOnMediaViewClickListener(listener);
    }

    @Override
    public void setTimeChanged(float value) {

    }

    @Override
    public void setVideoListener(VideoTextureView.VideoListener listener) {
        horizontalView.setVideoListener(listener);
        verticalView.setVideoListener(listener);
    }
}
