/*
 * Base RelativeLayout for full-screen promo layouts. It keeps the sound on/off bitmaps for the
 * action button and copies the video duration from the banner. It also re-derives orientation from
 * the measured size and, on attach, passes a computed flag to an optional AttachListener.
 * Subclasses supply the abstract hooks and override the empty video callbacks they need.
 * getActionButton falls back to getMenuButton, which returns null here, so setBanner and
 * updateSoundIcon depend on a subclass supplying a button.
 */
package com.my.target.core.ui.views.fspromo;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.PromoBanner;
import com.my.target.core.models.banners.VideoBanner;
import com.my.target.core.models.ClickArea;
import com.my.target.core.resources.BitmapResources;
import com.my.target.core.ui.views.controls.IconButton;
import com.my.target.core.ui.views.video.VideoTextureView;
import com.my.target.core.utils.DisplayUtils;

public abstract class FSPromoView extends RelativeLayout {

    /**
     * Generated once when the class loads and shared by every instance.
     */
    public static final int randomId = DisplayUtils.generateViewId();

    private final Bitmap soundOnBitmap;
    private final Bitmap soundOffBitmap;
    /**
     * Last applied orientation, as a Configuration constant. It starts at 0, which onMeasure never
     * computes, so the first measure pass always calls setOrientation.
     */
    private int orientation;
    private AttachListener attachListener;

    /**
     * Copied from the banner's video in setBanner. It stays 0 for banners without video, which
     * makes onAttachedToWindow report true.
     */
    public float duration;

    public FSPromoView(final Context context) {
        super(context);
        // Both sound bitmaps are created once per view, at 28 dp converted to pixels.
        int size = new DisplayUtils(context).dpToPx(28);
        soundOnBitmap = BitmapResources.createSoundOnBitmap(size);
        soundOffBitmap = BitmapResources.createSoundOffBitmap(size);
    }

    /**
     * Every callback is a no-op by default, and onBannerClick forwards to onClick(PromoBanner), so
     * subclasses override only what they use. onClick(View) from OnClickListener is left to
     * concrete subclasses.
     */
    public abstract static class ClickHandler implements View.OnClickListener {
        public void onCardsVisible(int[] cardIndices) {}
        public void onCardClick(Banner banner) {}
        public void onClick(PromoBanner banner) {}
        public void onBannerClick(PromoBanner banner) { onClick(banner); }
    }

    /**
     * Stores the orientation so onMeasure can detect the next change, then lets the subclass
     * rearrange itself.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        applyOrientation(orientation);
    }

    public void applyOrientation(int orientation) {}

    public void setMuted(boolean muted) {}
    public void onVideoProgress(int totalDuration) {}
    public void playVideo() {}
    public void stopVideo(boolean isPausedByUser) {}

    public abstract void setTimeChanged(float timeSeconds);
    public void onBannerReady(PromoBanner promoBanner) {}
    public void onVideoError() {}
    public void onVideoPause() {}
    public void onVideoStart() {}
    public void onVideoEnd() {}

    /**
     * Returns whatever getMenuButton gives, which is null unless a subclass overrides one of the
     * two.
     */
    public IconButton getActionButton() { return getMenuButton(); }

    public abstract boolean isPlaying();
    public boolean isCompleted() { return false; }

    // Video controls, which only layouts with a video carry out.
    public void onVideoReset() {}
    public void onVideoReady() {}
    public void onVideoCompleted(PromoBanner promoBanner) {}
    public void pauseVideo() {}
    public void resumeVideo() {}
    public void updateState(int state) {}
    public void destroy() {}
    public boolean isPaused() { return false; }
    public IconButton getMenuButton() { return null; }
    public abstract void showCloseButton();

    public abstract void setVideoListener(VideoTextureView.VideoListener videoListener);
    public abstract void setOnMediaViewClickListener(MediaViewClickListener mediaViewClickListener);
    public abstract void setCloseListener(OnClickListener onClickListener);
    public abstract void setClickHandler(ClickArea clickArea, ClickHandler clickHandler);

    public interface MediaViewClickListener {
        void onPlayClick();
        void onMediaClick(View container);
        void onVideoPause();
        void onVideoEnd();
    }

    public void setBanner(PromoBanner promoBannerTablet) {
        // Only banners with a video update duration; otherwise the earlier value stays.
        VideoBanner videoBannerTablet = promoBannerTablet.getVideoBanner();
        if (videoBannerTablet != null) {
            duration = videoBannerTablet.getDuration();
        }

        // Calls a method on the action button, so it needs a non-null button. It always starts on
        // the sound-on icon.
        IconButton soundButton = getActionButton();
        soundButton.setBitmap(soundOnBitmap, false);
        soundButton.setContentDescription("sound_on");
    }

    public int[] getCardIndices() {
        return new int[0];
    }

    public final void updateSoundIcon(boolean mute) {
        final IconButton soundButton = getActionButton();
        String contentDescription;
        // A null bitmap leaves the current icon in place, but the content description still
        // switches.
        if (mute) {
            if (soundOffBitmap != null) {
                soundButton.setBitmap(soundOffBitmap, false);
            }
            contentDescription = "sound_off";
        } else {
            if (soundOnBitmap != null) {
                soundButton.setBitmap(soundOnBitmap, false);
            }
            contentDescription = "sound_on";
        }
        soundButton.setContentDescription(contentDescription);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // True below API 11, or when duration is not positive (NaN counts, since the test is
        // negated). Otherwise it follows hardware acceleration.
        boolean isAttached = !DisplayUtils.isSdkAtLeast(11) || !(duration > 0) || isHardwareAccelerated();
        // Without a listener, attaching has no effect beyond the superclass call.
        if (attachListener != null) {
            attachListener.onAttachChanged(isAttached);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Wider than tall gives landscape, while square gives portrait. Height 0 makes the float
        // division infinite (landscape) for a positive width, and 0/0 gives NaN, which fails the
        // test and yields portrait.
        int newOrientation = (float) width / height > 1 ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;

        // Orientation is applied before super.onMeasure so children are measured in the new
        // arrangement.
        if (newOrientation != orientation) {
            setOrientation(newOrientation);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnAttachListener(AttachListener listener) {
        attachListener = listener;
    }

    /**
     * Receives the flag computed in onAttachedToWindow, once per attach.
     */
    public interface AttachListener {
        void onAttachChanged(boolean isAttached);
    }
}
