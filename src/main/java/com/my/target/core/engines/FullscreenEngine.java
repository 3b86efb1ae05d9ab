/*
 * Shows a full-screen HTML ad. The constructor builds a WebView inside a RelativeLayout with a
 * close button on the WebView's top-right corner, clears the load state and loads the facade's
 * page HTML; the base class then drives the script and calls back here. Link clicks and tracking
 * URLs go to the facade, clicks also go to the listener, and every engine error becomes a close
 * request. The close button stays hidden for the banner's close delay: pause cancels the pending
 * reveal, and resume either shows the button or reschedules it from the stored deadline.
 */
package com.my.target.core.engines;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.my.target.core.Logger;
import com.my.target.core.facades.FullscreenFacade;
import com.my.target.core.models.ImageData;
import com.my.target.core.models.banners.FullscreenBanner;
import com.my.target.core.resources.BitmapResources;
import com.my.target.core.ui.views.controls.IconButton;

import org.json.JSONObject;

public final class FullscreenEngine extends WebViewEngine {

    // layout params for close button
    private RelativeLayout.LayoutParams closeLayoutParams;
    // close button allowed at time
    private long closeTime;

    // engine controller
    private final FullscreenFacade facade;
    // external interaction listener
    private AdEngine.EngineListener listener;

    private FullscreenBanner banner;

    // close button
    private IconButton closeButton;
    // close button visibility runnable
    private final Runnable showCloseRunnable = new Runnable() {
        @Override
        public final void run() {
            closeButton.setVisibility(View.VISIBLE);
        }
    };
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (listener != null) {
                listener.onCloseClick();
            }
        }
    };

    public FullscreenEngine(FullscreenFacade facade, ViewGroup container, Context context) {
        super(container, context);
        this.facade = facade;
        // createWebView reads facade, so facade must be assigned first; createWebView also sets
        // banner and may schedule the close button.
        createWebView();
        // Clears the ready, started and paused flags and the page-loaded flag, so the first page
        // finish after this load sends the init call.
        this.reset();
        stopLoading();
        if (facade.getPageHtml() != null) {
            Logger.logDebug("load page");
            loadHtml(facade.getPageHtml(), "text/html", "utf-8");
        }
    }

    @Override
    public final void pause() {
        super.pause();
        // Only the pending reveal is cancelled; closeTime keeps the deadline so resume can work
        // out what is left.
        container.removeCallbacks(showCloseRunnable);
    }

    @Override
    public final void setListener(AdEngine.EngineListener listener) {
        this.listener = listener;
    }

    /**
     * The base class calls this for load errors, JS errors, no-ad and ad completion, so each of
     * these closes the ad through the listener.
     */
    @Override
    public final void onEngineError(final String cause) {
        if (listener != null) {
            listener.onCloseClick();
        }
    }

    @Override
    public final void onLinkClick(String destinationUrl, String source) {
        if (facade != null) {
            facade.handleLinkClick(banner, source);
        }
        if (listener != null) {
            listener.onClick(false);
        }
    }

    @Override
    public final void onTrackingUrls(String[] trackingUrls) {
        if (facade != null) {
            facade.handleTrackingUrls(trackingUrls);
        }
    }

    @Override
    public final void resume() {
        super.resume();

        long currentTime = System.currentTimeMillis();

        // Example: paused at t=0 with closeTime 5000; resumed at t=2000, the remaining 3000 ms is
        // rescheduled; resumed at t=6000, the button shows at once.
        if (closeTime != -1) {
            if (currentTime >= closeTime) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                scheduleClose(closeTime - currentTime);
            }
        }
    }

    private void scheduleClose(long period) {
        container.removeCallbacks(showCloseRunnable);
        // An absolute deadline is stored instead of the period, so time spent paused still counts
        // toward the delay.
        closeTime = System.currentTimeMillis() + period;
        container.postDelayed(showCloseRunnable, period);
    }

    @Override
    public final void onShown() {
        super.onShown();
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void createWebView() {
        super.createWebView();
        banner = facade.getBanner();
        // container wrapper
        RelativeLayout wrapper = new RelativeLayout(context);
        wrapper.setBackgroundColor(Color.YELLOW);
        RelativeLayout.LayoutParams wrapperParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // close button
        closeButton = new IconButton(context);
        closeButton.setVisibility(View.GONE);
        // Size of the fallback icon: 28 dp in pixels for this screen, for example 56 px at density
        // 2.0.
        int closeDefaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        ImageData closeIcon = null;
        if (banner.getCloseIcon() != null) {
            closeIcon = banner.getCloseIcon();
        }
        if (closeIcon == null || closeIcon.getData() == null) {
            closeButton.setBitmap(BitmapResources.loadBitmap(closeDefaultSize), false);
        } else {
            closeButton.setBitmap((Bitmap) closeIcon.getData(), false);
        }
        closeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // viewId is the WebView's id from the base createWebView, so the button sits over the
        // WebView's top-right corner.
        closeLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, viewId);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_TOP, viewId);
        closeButton.setLayoutParams(closeLayoutParams);
        closeButton.setOnClickListener(closeClickListener);
        attachWebView(wrapper, wrapperParams);
        wrapper.addView(closeButton);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(wrapper, params);

        if (banner.getCloseDelay() > 0.0f) {
            Logger.logDebug("banner will be allowed to close in " + banner.getCloseDelay() + " seconds");
            // The close delay is in seconds; for example, 2.5 becomes a 2500 ms delay.
            scheduleClose((long) (banner.getCloseDelay() * 1000));
        } else {
            Logger.logDebug("banner is allowed to close");
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final String getType() {
        return "fullscreen";
    }

    @Override
    public final JSONObject getJsonData() {
        // The base class sends this in the init call once the page loads; null skips that call.
        return facade != null ? facade.getJsonData() : null;
    }

    @Override
    public final String getHtml() {
        return facade != null ? facade.getHtml() : "";
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onRequestNewAds() {
    }

    @Override
    public final void onAdCompleted() {
    }

    @Override
    public final void onReady() {
    }
}
