/*
 * Assembles the default full-screen promo screen in a RelativeLayout with a media view for the
 * image or video, a vertical panel for one orientation, a bottom panel for the other, an icon, a
 * menu button, a close button and a progress wheel. Video commands from the base class go to the
 * media view, while the panels rearrange around the menu button for the playing or stopped state.
 * setBanner pushes the banner and screen size into every child and sizes the icon. setClickHandler
 * spreads one ClickArea across the children.
 */
package com.my.target.core.ui.views.fspromo.defaultview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.my.target.core.Logger;
import com.my.target.core.models.ImageData2;
import com.my.target.core.models.ClickArea;
import com.my.target.core.models.banners.PromoBanner;
import com.my.target.core.models.banners.VideoBanner;
import com.my.target.core.resources.BitmapResources;
import com.my.target.core.ui.views.CacheImageView;
import com.my.target.core.ui.views.controls.IconButton;
import com.my.target.core.ui.views.fspromo.FSPromoMediaView;
import com.my.target.core.ui.views.fspromo.FSPromoView;
import com.my.target.core.ui.views.video.VideoProgressWheel;
import com.my.target.core.ui.views.video.VideoTextureView;
import com.my.target.core.utils.DisplayUtils;

public class FSPromoDefaultView extends FSPromoView {
    /**
     * Ids are generated once and shared by all instances so RelativeLayout rules can refer to
     * views; iconId is given to the media view.
     */
    private static final int iconId = DisplayUtils.generateViewId();
    private static final int verticalPanelId = DisplayUtils.generateViewId();
    private static final int panelId = DisplayUtils.generateViewId();
    private final IconButton closeButton;
    private final DisplayUtils displayUtils;
    private final CacheImageView iconView;
    private final IconButton menuButton;
    private final FSPromoMediaView mediaView;
    private final FSPromoPanelView panelView;
    private final VideoProgressWheel progressWheel;
    private final FSPromoVerticalView verticalView;

    public FSPromoDefaultView(Context context) {
        super(context);
        // Masking with 15 keeps the screen size class, and 3 and above are large and extra-large
        // screens.
        boolean isLandscape = (getContext().getResources().getConfiguration().screenLayout & 15) >= 3;
        this.displayUtils = new DisplayUtils(context);
        this.iconView = new CacheImageView(context);
        this.iconView.setContentDescription("Banner icon");
        this.verticalView = new FSPromoVerticalView(context, this.displayUtils, isLandscape);
        this.verticalView.setId(verticalPanelId);
        this.mediaView = new FSPromoMediaView(context, this.displayUtils, isLandscape);
        this.mediaView.setId(iconId);
        this.closeButton = new IconButton(context);
        this.closeButton.setContentDescription("Close button");
        this.progressWheel = new VideoProgressWheel(context);
        this.progressWheel.setContentDescription("Progress Wheel");
        // Fills the parent below the media view (rule 3 is BELOW).
        RelativeLayout.LayoutParams verticalParams = new RelativeLayout.LayoutParams(-1, -1);
        verticalParams.addRule(3, iconId);
        this.panelView = new FSPromoPanelView(context, this.displayUtils);
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(-1, -2);
        // Rule 12 pins the panel to the parent bottom.
        panelParams.addRule(12, -1);
        this.panelView.setLayoutParams(panelParams);
        this.panelView.setId(panelId);
        this.menuButton = new IconButton(context);
        this.menuButton.setId(FSPromoView.randomId);
        // Each insert at index 0 goes beneath earlier children. From bottom to top the order is
        // media view, vertical panel, icon, bottom panel, then the menu button appended on top.
        addView(this.panelView, 0);
        addView(this.iconView, 0);
        addView(this.verticalView, 0, verticalParams);
        addView(this.mediaView, 0, new RelativeLayout.LayoutParams(-1, -2));
        addView(this.menuButton);
    }

    @Override
    public final void destroy() {
        this.mediaView.pauseVideo();
    }

    @Override
    public final void updateState(int visibility) {
        this.mediaView.controlVideo(visibility);
    }

    /**
     * getVideoBanner must be non-null here. Replay controls appear only when the video banner
     * allows replay, and the close button replaces the menu button.
     */
    @Override
    public final void onVideoCompleted(PromoBanner banner) {
        this.menuButton.setVisibility(View.GONE);
        this.closeButton.setVisibility(View.VISIBLE);
        stopVideo(false);
        this.mediaView.setControlsVisible(banner.getVideoBanner().isAllowReplay());
    }

    /**
     * Hides the wheel, then lets the panel restore its stopped layout around the menu button
     * before the media stops.
     */
    @Override
    public final void stopVideo(boolean isPausedByUser) {
        this.progressWheel.setVisibility(View.GONE);
        this.panelView.onVideoStopped(this.menuButton);
        this.mediaView.stopVideo(isPausedByUser);
    }

    @Override
    public final void showCloseButton() {
        this.closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Orientation 1 shows the vertical panel and icon and anchors the menu button above the
     * vertical panel. Any other value shows the bottom panel, hides the icon and anchors the
     * button above that panel. On API 17 and later the button aligns to the parent end (rule 21),
     * otherwise to the parent right (rule 11).
     */
    @Override
    public final void applyOrientation(int orientation) {
        super.applyOrientation(orientation);
        if (orientation == 1) {
            this.verticalView.setVisibility(View.VISIBLE);
            this.panelView.setVisibility(View.GONE);
            this.iconView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams menuButtonParams = new RelativeLayout.LayoutParams(-2, -2);
            menuButtonParams.addRule(2, verticalPanelId);
            if (DisplayUtils.isSdkAtLeast(17)) {
                menuButtonParams.addRule(21, -1);
            } else {
                menuButtonParams.addRule(11, -1);
            }
            this.menuButton.setLayoutParams(menuButtonParams);
            this.panelView.onVideoStopped(this.menuButton);
        } else {
            if (this.mediaView.isPlaying()) {
                // Posted so the playing layout runs after this method has made the panel visible
                // and set the new layout params.
                post(new Runnable() {
                    public final void run() {
                        FSPromoDefaultView.this.panelView.showPlayingLayout(FSPromoDefaultView.this.menuButton);
                    }
                });
            }
            this.verticalView.setVisibility(View.GONE);
            this.panelView.setVisibility(View.VISIBLE);
            this.iconView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams menuButtonParams = new RelativeLayout.LayoutParams(-2, -2);
            menuButtonParams.addRule(2, panelId);
            if (DisplayUtils.isSdkAtLeast(17)) {
                menuButtonParams.addRule(21, -1);
            } else {
                menuButtonParams.addRule(11, -1);
            }
            this.menuButton.setLayoutParams(menuButtonParams);
        }
    }

    @Override
    public final boolean isPlaying() {
        return this.mediaView.isPlaying();
    }

    @Override
    public final boolean isPaused() {
        return this.mediaView.isPaused();
    }

    @Override
    public final IconButton getMenuButton() {
        return this.menuButton;
    }

    @Override
    public final void playVideo() {
        this.panelView.onVideoPlaying(this.menuButton);
        this.mediaView.resetVideo();
    }

    @Override
    public final void onVideoReady() {
    }

    @Override
    public final void resumeVideo() {
        this.panelView.onVideoPlaying(this.menuButton);
        this.mediaView.resumeVideo();
    }

    @Override
    public final void pauseVideo() {
        this.panelView.onVideoStopped(this.menuButton);
        this.mediaView.pauseVideo();
    }

    /**
     * Can run more than once. The close button and wheel are added only when they have no parent,
     * and the media view is reset before it gets the new banner. The menu button is hidden when
     * there is no video banner. Without a WindowManager the metrics stay zero, so the panels get a
     * 0x0 screen size.
     */
    @Override
    public void setBanner(PromoBanner banner) {
        super.setBanner(banner);
        this.progressWheel.setVisibility(View.GONE);
        // The wheel is 28dp, placed top-left with 10dp from each edge (rule 9 aligns to the parent
        // left).
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.displayUtils.dpToPx(28), this.displayUtils.dpToPx(28));
        layoutParams.addRule(9);
        layoutParams.topMargin = this.displayUtils.dpToPx(10);
        layoutParams.leftMargin = this.displayUtils.dpToPx(10);
        this.progressWheel.setLayoutParams(layoutParams);
        layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 11 puts the close button at the parent right.
        layoutParams.addRule(11);
        this.closeButton.setVisibility(View.GONE);
        VideoBanner videoBanner = banner.getVideoBanner();
        if (videoBanner == null) {
            this.menuButton.setVisibility(View.GONE);
        }
        this.closeButton.setLayoutParams(layoutParams);
        if (this.closeButton.getParent() == null) {
            addView(this.closeButton);
        }
        if (this.progressWheel.getParent() == null) {
            addView(this.progressWheel);
        }
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        this.panelView.setScreenSize(metrics.widthPixels, metrics.heightPixels);
        this.panelView.setBanner(banner);
        this.verticalView.arrangeViews(metrics.widthPixels, metrics.heightPixels);
        this.verticalView.setBanner(banner);
        this.mediaView.reset();
        this.mediaView.setBanner(banner);
        ImageData2 closeIcon = banner.getCloseIcon();
        // Without loaded close-icon data, a generated 28dp bitmap is used when one can be
        // produced.
        if (closeIcon == null || closeIcon.getData() == null) {
            Bitmap bitmap = BitmapResources.getCloseButtonBitmap(this.displayUtils.dpToPx(28));
            if (bitmap != null) {
                this.closeButton.setBitmap(bitmap, Boolean.valueOf(false));
            }
        } else {
            this.closeButton.setBitmap((Bitmap) closeIcon.getData(), Boolean.valueOf(true));
        }
        int width = 0;
        int height = 0;
        ImageData2 logo = banner.getIcon();
        if (logo != null) {
            width = logo.getWidth();
            height = logo.getHeight();
        }
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(-2, -2);
        iconParams.bottomMargin = this.displayUtils.dpToPx(4);
        // The icon keeps its aspect ratio at 64dp wide, so a 200x100 logo gets a height of 0.5
        // times 64dp in pixels. When width plus height in pixels reaches 1280, for example
        // 720x1280, a negative bottom margin of half the height lets the icon hang halfway below
        // the media view's bottom edge, which rule 8 aligns it to. With a zero dimension the icon
        // keeps WRAP_CONTENT and a 4dp margin.
        if (!(width == 0 || height == 0)) {
            int calculatedWidth = this.displayUtils.dpToPx(64);
            int calculatedHeight = (int) (this.displayUtils.dpToPx(64) * ((float) height / width));
            iconParams.width = calculatedWidth;
            iconParams.height = calculatedHeight;
            if (metrics.widthPixels + metrics.heightPixels >= 1280) {
                iconParams.bottomMargin = (-calculatedHeight) / 2;
            }
        }
        iconParams.addRule(8, iconId);
        // Uses a start margin on API 18 and later and a plain left margin below that.
        if (DisplayUtils.isSdkAtLeast(18)) {
            iconParams.setMarginStart(this.displayUtils.dpToPx(20));
        } else {
            iconParams.leftMargin = this.displayUtils.dpToPx(20);
        }
        this.iconView.setLayoutParams(iconParams);
        if (logo != null) {
            this.iconView.setImageBitmap((Bitmap) logo.getData());
        }
        // Autoplay resets the media at once and posts the panel's playing layout so it runs after
        // this method returns.
        if (videoBanner != null && videoBanner.isAutoPlay()) {
            this.mediaView.resetVideo();
            post(new Runnable() {
                public final void run() {
                    FSPromoDefaultView.this.panelView.showPlayingLayout(FSPromoDefaultView.this.menuButton);
                }
            });
        }
    }

    @Override
    public void setClickHandler(ClickArea clickArea, ClickHandler clickHandler) {
        Logger.logDebug("Apply click area " + clickArea.getCode() + " to view");
        if (!(clickArea.icon || clickArea.fullBanner)) {
            this.iconView.setOnClickListener(null);
        }
        if (clickArea.icon || clickArea.fullBanner) {
            this.iconView.setOnClickListener(clickHandler);
        }
        this.verticalView.setClickHandler(clickArea, clickHandler);
        this.panelView.setClickHandler(clickArea, clickHandler);
        this.mediaView.setImageClickable(clickArea.media || clickArea.fullBanner);
    }

    @Override
    public void setCloseListener(View.OnClickListener clickListener) {
        this.closeButton.setOnClickListener(clickListener);
    }

    @Override
    public void setOnMediaViewClickListener(MediaViewClickListener listener) {
        this.mediaView.setOnMediaViewClickListener(listener);
    }

    @Override
    public void setTimeChanged(float time) {
        this.progressWheel.setVisibility(View.VISIBLE);
        if (this.duration > 0.0f) {
            this.progressWheel.setProgress(time / this.duration);
        }
        this.progressWheel.setDigit((int) (this.duration - time + 1.0f));
    }

    @Override
    public void setVideoListener(VideoTextureView.VideoListener listener) {
        this.mediaView.setVideoListener(listener);
    }
}
