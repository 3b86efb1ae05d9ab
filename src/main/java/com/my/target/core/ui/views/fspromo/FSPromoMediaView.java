/*
 * Shows a banner's media in a full-screen promo. It shows either a still image or, when the API
 * level is at least 14 and the video banner yields a VideoData, a video view with a preview image
 * and a centred icon button over it. The constructor only creates the children, and layoutViews
 * must be called to attach them. setBanner picks video or image mode and records mediaWidth and
 * mediaHeight, which onMeasure uses to fit the view to the media's aspect ratio. The playback
 * methods drive videoView and switch the visibility of the preview and icon, while
 * PlaybackClickListener turns taps into play, pause or end callbacks chosen by the video's state.
 */
package com.my.target.core.ui.views.fspromo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.my.target.core.models.ImageData2;
import com.my.target.core.models.banners.PromoBanner;
import com.my.target.core.models.banners.VideoBanner;
import com.my.target.core.resources.BitmapResources;
import com.my.target.core.ui.views.CacheImageView;
import com.my.target.core.ui.views.controls.IconButton;
import com.my.target.core.ui.views.video.VideoTextureView;
import com.my.target.core.utils.DisplayUtils;
import com.my.target.core.utils.VideoDataFactory;
import com.my.target.nativeads.models.VideoData;

/**
 * Only this three-argument constructor exists, so the view can't be inflated from XML; the lint
 * check about that is suppressed.
 */
@SuppressLint("ViewConstructor")
public class FSPromoMediaView extends RelativeLayout implements View.OnClickListener {

    private final CacheImageView imageView;
    private final IconButton iconButton;
    private final FrameLayout clickOverlay;

    /**
     * Set on the image, the icon button and this view by setOnMediaViewClickListener; the overlay
     * uses onClick instead.
     */
    private final View.OnClickListener clickListener = new PlaybackClickListener();

    /**
     * Picks the fallback icon size: 140 dp when set, 96 dp when not.
     */
    private final boolean wide;
    private final DisplayUtils dpConverter;

    private FSPromoView.MediaViewClickListener mediaListener;
    private VideoTextureView videoView;
    private VideoData videoData;

    /**
     * Size of the shown media in its own pixels; while either is 0, onMeasure collapses the view
     * to 0x0.
     */
    private int mediaWidth;
    private int mediaHeight;

    public FSPromoMediaView(Context context, DisplayUtils dpConverter, boolean wide) {
        super(context);
        this.dpConverter = dpConverter;
        this.wide = wide;

        imageView = new CacheImageView(context);
        iconButton = new IconButton(context);

        clickOverlay = new FrameLayout(context);
        DisplayUtils.applyBackground(clickOverlay, Color.TRANSPARENT, 0x33c5eaf8);


        // Below API 14 videoView stays null, and every video method checks for that.
        if (DisplayUtils.isApiAtLeast(14)) {
            videoView = new VideoTextureView(context);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // UNSPECIFIED is treated as AT_MOST, so the spec size acts as a cap; a size of 0 skips the
        // clamps guarded by widthSize > 0 or heightSize > 0.
        widthMode = widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : widthMode;
        heightMode = heightMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : heightMode;

        int width = 0;
        int height = 0;

        if (mediaHeight != 0 && mediaWidth != 0) {
            final float ratio = (float) mediaWidth / (float) mediaHeight;
            // With no height to compare, screenRatio is 0, so the AT_MOST case always fits by
            // width.
            final float screenRatio = heightSize == 0 ? 0 : (float) widthSize / (float) heightSize;

            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                width = widthSize;
                height = heightSize;
            } else if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
                // Media narrower than the space is fitted to height, otherwise to width, and then
                // clamped. For example, 1280x720 media (ratio 1.778) in AT_MOST 1080x1920 (ratio
                // 0.5625) gives width 1080 and height round(607.5) = 608.
                if (ratio < screenRatio) {
                    height = heightSize;
                    width = Math.round(height * ratio);
                    if (widthSize > 0 && width > widthSize) {
                        width = widthSize;
                        height = Math.round(width / ratio);
                    }
                } else {
                    width = widthSize;
                    height = Math.round(width / ratio);
                    if (heightSize > 0 && height > heightSize) {
                        height = heightSize;
                        width = Math.round(height * ratio);
                    }
                }
            } else if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.EXACTLY) {
                height = heightSize;
                width = Math.round(height * ratio);
                if (widthSize > 0 && width > widthSize) {
                    width = widthSize;
                    height = Math.round(width / ratio);
                }
            } else if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.AT_MOST) {
                width = widthSize;
                height = Math.round(width / ratio);
                if (heightSize > 0 && height > heightSize) {
                    height = heightSize;
                    width = Math.round(height * ratio);
                }
            }

            // Children are measured at exactly the fitted size.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Receives taps from clickOverlay once setImageClickable(true) has been called.
     */
    @Override
    public void onClick(View v) {
        if (mediaListener != null) {
            mediaListener.onMediaClick(v);
        }
    }

    public void setOnMediaViewClickListener(FSPromoView.MediaViewClickListener listener) {
        mediaListener = listener;
        imageView.setOnClickListener(clickListener);
        iconButton.setOnClickListener(clickListener);
        setOnClickListener(clickListener);
    }

    public void setBanner(PromoBanner banner) {
        // Without video support or a video banner, image mode is used and the overlay stays
        // visible to take taps.
        if (!DisplayUtils.isApiAtLeast(14) || banner.getVideoBanner() == null) {
            clickOverlay.setVisibility(VISIBLE);
            showImage(banner);
            return;
        }

        clickOverlay.setVisibility(GONE);

        VideoBanner videoBanner = banner.getVideoBanner();

        if (videoBanner != null) {
            videoData = VideoDataFactory.create(videoBanner.getVideoDatas(), 360);
        }

        // Falls back to image mode when no VideoData could be chosen from the banner's list.
        if (videoData == null) {
            showImage(banner);
            return;
        }

        // The video's size, not the preview's, drives the aspect ratio in onMeasure.
        mediaWidth = videoData.getWidth();
        mediaHeight = videoData.getHeight();

        ImageData2 imageData = null;
        if (videoBanner != null) {
            imageData = videoBanner.getPreview();
        }

        // Prefers the video preview and falls back to the banner's main image; if neither has
        // data, the image view keeps any bitmap it already had.
        if (imageData != null && imageData.getData() != null) {
            imageView.setImageBitmap((Bitmap) imageData.getData());
        } else {
            imageData = banner.getImage();
            if (imageData != null && imageData.getData() != null) {
                imageView.setImageBitmap((Bitmap) imageData.getData());
            }
        }

        // For type 1 the icon button's params and bitmap are left unchanged.
        if (banner.getType() != 1) {
            RelativeLayout.LayoutParams lp;
            lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            iconButton.setLayoutParams(lp);

            ImageData2 icon = banner.getIcon();
            if (icon != null && icon.getData() != null) {
                // A banner icon is scaled by density (normalize is true). The fallback bitmap is
                // requested at the pixel size from dpToPx and drawn at its own size.
                iconButton.setBitmap((Bitmap) icon.getData(), true);
            } else {
                final int size = dpConverter.dpToPx(wide ? 140 : 96);
                iconButton.setBitmap(BitmapResources.getBitmap(size), false);
            }
        }
    }
    public void setImageClickable(boolean isClickable) {
        if (isClickable) {
            clickOverlay.setOnClickListener(this);
        } else {
            clickOverlay.setOnClickListener(null);
            clickOverlay.setEnabled(false);
        }
    }

    private void showImage(PromoBanner banner) {
        Bitmap bitmap = null;

        // In image mode, taps on the view itself do nothing. The icon is hidden only once
        // layoutViews has attached it.
        setOnClickListener(null);

        if (iconButton.getParent() != null) {
            iconButton.setVisibility(GONE);
        }

        ImageData2 imageData = banner.getImage();
        if (imageData != null) {
            // Uses the size from the image data, and the bitmap's pixel size if either value is 0.
            mediaWidth = imageData.getWidth();
            mediaHeight = imageData.getHeight();
            bitmap = (Bitmap) imageData.getData();
        }

        if (bitmap != null) {
            if (mediaWidth == 0 || mediaHeight == 0) {
                mediaWidth = bitmap.getWidth();
                mediaHeight = bitmap.getHeight();
            }

            imageView.setImageBitmap(bitmap);
            // Taps are left to clickOverlay, which lies above the image.
            imageView.setClickable(false);
        }
    }

    public void setVideoListener(VideoTextureView.VideoListener listener) {
        if (videoView != null) {
            videoView.setVideoListener(listener);
        }
    }

    /**
     * Forces image mode whether or not the banner has a video.
     */
    public final void showBanner(PromoBanner banner) {
        clickOverlay.setVisibility(VISIBLE);
        showImage(banner);
    }

    /**
     * Adding order sets the stacking: the video at the bottom, then the preview, the icon, and
     * clickOverlay on top filling the view. Because addView throws for a child that already has a
     * parent, call this only once.
     */
    public final void layoutViews() {
        iconButton.setContentDescription("fsmpb");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(lp);

        if (videoView != null) {
            lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(lp);
            addView(videoView);
        }

        addView(imageView);
        addView(iconButton);
        addView(clickOverlay, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 1 plays, 0 pauses, and any other value stops; reset passes -1.
     */
    public final void controlVideo(int index) {
        if (videoView != null)
            if (index == 1) {
                videoView.play();
            } else if (index == 0) {
                videoView.pause();
            } else {
                videoView.stop();
            }
    }

    /**
     * Releases the player and shows the preview again. With false, it removes the click listeners
     * so taps on the media do nothing.
     */
    public final void setControlsVisible(boolean visible) {
        if (videoView != null) {
            videoView.release();
        }

        imageView.setVisibility(VISIBLE);

        if (visible) {
            iconButton.setVisibility(VISIBLE);
        } else {
            imageView.setOnClickListener(null);
            iconButton.setOnClickListener(null);
            setOnClickListener(null);
        }
    }

    /**
     * Calls release, as setControlsVisible does, not pause as controlVideo(0) does.
     */
    public final void pauseVideo() {
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * Hides the preview and icon so the video surface below shows, then starts videoData if there
     * is one.
     */
    public final void resetVideo() {
        iconButton.setVisibility(GONE);
        imageView.setVisibility(GONE);
        if (videoData != null && videoView != null) {
            videoView.startVideo(videoData, true);
        }
    }

    public final boolean isPlaying() {
        // isPlaying, isCompleted and isPaused each compare getState with one code (3, 4 and 2);
        // without a video view all three return false.
        return videoView != null && videoView.getState() == 3;
    }

    public final boolean isCompleted() {
        return videoView != null && videoView.getState() == 4;
    }

    public final void restartVideo() {
        if (videoView != null && videoData != null) {
            videoView.startVideo(videoData, true);
        }
        iconButton.setVisibility(GONE);
    }

    public final void resumeVideo() {
        if (videoView != null) {
            videoView.play();
        }
        iconButton.setVisibility(GONE);
    }

    public final void stopVideo(boolean isPausedByUser) {
        if (videoView != null) {
            videoView.stopVideo(isPausedByUser);
        }
        // Shows the icon again after the video stops.
        iconButton.setVisibility(VISIBLE);
    }

    public final boolean isPaused() {
        return videoView != null && videoView.getState() == 2;
    }

    public final void reset() {
        // With videoData cleared, resetVideo and restartVideo start nothing until setBanner finds
        // a video again.
        videoData = null;
        controlVideo(-1);
    }

    public final class PlaybackClickListener implements View.OnClickListener {
        private PlaybackClickListener() {
        }

        @Override
        public final void onClick(View v) {
            if (mediaListener == null) {
                return;
            }
            // Idle, paused or no video view calls onPlayClick, playing calls onVideoPause, and
            // completed calls onVideoEnd; one state value means playing and completed can't both
            // be true.
            if (!isPlaying() && !isCompleted()) {
                mediaListener.onPlayClick();
            } else if (!isCompleted()) {
                mediaListener.onVideoPause();
            } else {
                mediaListener.onVideoEnd();
            }
        }
    }
}
