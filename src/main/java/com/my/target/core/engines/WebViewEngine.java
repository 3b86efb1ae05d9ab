/*
 * Base for engines that show an ad in a WebView and talk to its script. Native-to-JS calls are
 * sent as javascript: URLs built from JSON by executeJsCall, and JS-to-native events arrive as
 * console messages that are parsed and dispatched through JsBridge to the listeners registered in
 * the constructor. EngineState orders the lifecycle: the page's onReady event marks the state
 * ready and calls start, which sends a size call, and pause, resume and stop act only once
 * started. The WebView never follows a link itself; navigations become onLinkClick calls, and
 * errors, no-ad and completion all end in onEngineError. Subclasses must call createWebView before
 * loading or attaching the view.
 */
package com.my.target.core.engines;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.my.target.core.Logger;
import com.my.target.core.async.ErrorReport;
import com.my.target.core.async.StatSender;
import com.my.target.core.communication.js.JsBridge;
import com.my.target.core.communication.js.JsEventListener;
import com.my.target.core.communication.js.JsEventParser;
import com.my.target.core.communication.js.calls.JsCall;
import com.my.target.core.communication.js.calls.JsConfigCall;
import com.my.target.core.communication.js.calls.JsInitCall;
import com.my.target.core.communication.js.calls.JsNamedCall;
import com.my.target.core.communication.js.calls.JsSizeCall;
import com.my.target.core.communication.js.events.JsErrorEvent;
import com.my.target.core.communication.js.events.JsEvent;
import com.my.target.core.communication.js.events.JsPairEvent;
import com.my.target.core.communication.js.events.JsStatEvent;
import com.my.target.core.communication.js.events.JsStringArrayEvent;
import com.my.target.core.ui.views.chrome.BannerWebView;
import com.my.target.core.utils.DisplayUtils;

import org.json.JSONObject;

/**
 * WebView creation and interaction base class
 */
public abstract class WebViewEngine extends BaseEngine {

    /**
     * Static, so every engine's WebView gets this same id; FullscreenEngine aligns its close
     * button to it.
     */
    public static final int viewId = DisplayUtils.generateViewId();

    // webview for ad displaying
    private BannerWebView webView;
    // first value of the ad start event
    private String baseUrl;
    // page loaded flag
    private boolean pageLoaded;

    // engine state
    private final EngineState state = new EngineState();

    // js bridge to communicate between js and native
    private JsBridge jsBridge;

    // webview client to handle webview events
    // notice: webview and jsBridge is strongly coupled through jsconsole interception
    private final WebViewClient webViewClient = new WebViewClient() {
        // webpage loading finished
        @Override
        public final void onPageFinished(final WebView view, String url) {
            // Only the first finish after reset sends the init call with getJsonData; later
            // finishes are ignored until reset clears the flag.
            if (!pageLoaded) {
                pageLoaded = true;
                Logger.logDebug("page loaded");
                super.onPageFinished(view, url);
                if (getJsonData() != null) {
                    executeJsCall(new JsInitCall(getJsonData()));
                }
            }
        }

        // webpage loading started
        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.logDebug("load page started");
            super.onPageStarted(view, url, favicon);
        }

        // page load error
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.logDebug("load failed. error: " + errorCode + " description: " + description + " url: " + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A load error ends the ad through onEngineError, with the description as the cause.
            onEngineError(description);
        }

        // webview scale was changed
        @Override
        public final void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            Logger.logDebug("scale new: " + newScale + " old: " + oldScale);
        }

        // intercept navigation and handle it as a click
        @TargetApi(24)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // This overload exists from API 24; both overloads apply the same rule.
            if (webView != null && webView.isClickEnabled()) {
                Uri uri = request.getUrl();
                if (uri != null) {
                    String uriString = uri.toString();
                    // URLs with the event prefix are not clicks and are dropped; other URLs count
                    // as clicks only while the view has clicks enabled.
                    if (uriString != null && !uriString.startsWith("adman://onEvent,")) {
                        onLinkClick(baseUrl, uriString);
                    }
                }
            }
            // Returning true cancels every navigation, so the page never leaves the loaded ad
            // HTML.
            return true;
        }

        // intercept navigation and handle it as a click
        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (WebViewEngine.this.webView != null
                    && WebViewEngine.this.webView.isClickEnabled()
                    && url != null
                    && !url.startsWith("adman://onEvent,")) {
                onLinkClick(baseUrl, url);
            }
            return true;
        }
    };

    private final WebChromeClient chromeClient = new WebChromeClient() {
        // js events arrive as console messages and are passed to the bridge
        @Override
        public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Logger.logDebug("js console message: " + consoleMessage.message() + " at line: " + consoleMessage.lineNumber());
            // A message the parser turns into an event is dispatched and reported as handled; any
            // other message returns false and gets default console handling.
            JsEvent jsEvent = JsEventParser.parse(consoleMessage);
            if (jsEvent != null) {
                if (jsBridge != null) {
                    jsBridge.dispatch(jsEvent);
                }
                return true;
            }
            return false;
        }

    };

    public WebViewEngine(ViewGroup container, Context context) {
        super(container, context);
        jsBridge = new JsBridge();
        if (jsBridge == null) {
            return;
        }
        // onError and onAdError share errorListener, which tells them apart by the event name.
        jsBridge.register("onReady", readyListener);
        jsBridge.register("onError", errorListener);
        jsBridge.register("onAdError", errorListener);
        jsBridge.register("onComplete", completeListener);
        jsBridge.register("onNoAd", noAdListener);
        jsBridge.register("onAdStart", adStartListener);
        jsBridge.register("onStat", statListener);
        jsBridge.register("onAdClick", clickListener);
        jsBridge.register("onRequestNewAds", requestNewAdsListener);
    }

    /**
     * Usable only after createWebView; the caller chooses the parent and the layout params.
     */
    public final void attachWebView(ViewGroup container, ViewGroup.LayoutParams params) {
        container.addView(webView, params);
    }

    /**
     * Called on engine errors and when the ad ends
     */
    public abstract void onEngineError(final String cause);

    public abstract void onLinkClick(final String destinationUrl, final String source);

    public final void loadHtml(final String html, final String mimetype, final String encoding) {
        if (webView != null) {
            webView.loadData(html, mimetype, encoding);
        }
    }

    /**
     * Notifies engine with the values of the ad start event
     *
     * @param trackingUrls source Urls
     */
    public abstract void onTrackingUrls(String[] trackingUrls);

    @Override
    public void pause() {
        super.pause();
        // The JS pause is sent only when started and not already paused, so repeated calls send it
        // once.
        if (state.isStarted()) {
            if (!state.isPaused()) {
                state.setPaused(true);
                executeJsCall(new JsNamedCall("pause"));
            } else {
                Logger.logDebug("already paused");
            }
        } else {
            Logger.logDebug("not started");
        }
    }

    @Override
    public void resume() {
        super.resume();
        // Mirrors pause: the JS resume is sent only when started and paused.
        if (state.isStarted()) {
            if (state.isPaused()) {
                state.setPaused(false);
                executeJsCall(new JsNamedCall("resume"));
            } else {
                Logger.logDebug("already started");
            }
        } else {
            Logger.logDebug("not started");
        }
    }

    @Override
    public final void start() {
        super.start();
        // Does nothing until the page's onReady event marks the state ready; readyListener then
        // calls start again.
        if (state.isReady()) {
            if (!state.isStarted()) {
                state.setStarted(true);
                onStart();
                int scaleType = 0;
                if (webView != null) {
                    // Android orientation constant, for example 1 for portrait or 2 for landscape;
                    // stays 0 when there is no WebView.
                    scaleType = webView.getContext().getResources().getConfiguration().orientation;
                }
                executeJsCall(new JsSizeCall(getType(), scaleType));
            } else {
                Logger.logDebug("already started");
            }
        } else {
            Logger.logDebug("not ready");
        }
    }

    @Override
    public void stop() {
        super.stop();
        if (state.isStarted()) {
            // Clears paused and started before notifying, so pause and resume are ignored until
            // the next start; ready stays set, so start can run again.
            state.setPaused(false);
            state.setStarted(false);
            onAdCompleted();
            executeJsCall(new JsNamedCall("stop"));
        } else {
            Logger.logDebug("not started");
        }
    }

    @Override
    public void destroy() {
        // The bridge is destroyed first, then both clients are detached before the WebView is
        // destroyed, so late callbacks no longer reach this engine; with webView null, every later
        // JS call is skipped.
        super.destroy();
        if (jsBridge != null) {
            jsBridge.destroy();
        }
        jsBridge = null;
        if (webView != null) {
            webView.setWebChromeClient(null);
        }
        if (webView != null) {
            webView.setWebViewClient(null);
            webView.destroy();
        }
        webView = null;
    }

    /**
     * Without this call webView stays null, and loadHtml, stopLoading and JS calls do nothing.
     */
    public void createWebView() {
        // web view
        webView = new BannerWebView(context);
        webView.setId(viewId);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
    }

    public final void stopLoading() {
        if (webView != null) {
            webView.stopLoading();
        }
    }

    public abstract String getType();

    public abstract JSONObject getJsonData();

    public abstract String getHtml();

    public final void reset() {
        state.reset();
        pageLoaded = false;
    }

    private void executeJsCall(final JsCall jsCall) {
        if (webView != null) {
            try {
                // The call's JSON becomes the argument of a script function in a javascript: URL
                // that loadUrl runs in the page.
                String url = "javascript:AdmanJS.execute(" + jsCall.getJson().toString() + ")";
                Logger.logDebug(url);
                webView.loadUrl(url);
            } catch (Throwable e) {
                Logger.logDebug("fail to execute js call: " + e.getMessage());
                ErrorReport errorReport = new ErrorReport("Internal error: fail to execute JSCall " + jsCall.getName());
                errorReport.setClassName(getClass().getName());
                errorReport.setLogLevel(50);
                errorReport.setException(e);
                errorReport.setContext(context);
                errorReport.send();
            }
        }
    }

    private final JsEventListener readyListener = new JsEventListener() {
        @Override
        public final void onEvent(JsEvent jsEvent) {
            // Ready must be marked before start, or start would log "not ready" and do nothing.
            state.markReady();
            onReady();
            WebViewEngine.this.start();
        }
    };

    private final JsEventListener errorListener = new JsEventListener() {
        @Override
        public final void onEvent(JsEvent jsEvent) {
            JsErrorEvent errorEvent = (JsErrorEvent) jsEvent;
            // Example: an event with message "x" gives "JS error: x"; a null event or message
            // leaves "JS error".
            String errorMessage = "JS error";
            if (errorEvent != null && errorEvent.getMessage() != null) {
                errorMessage = errorMessage + ": " + errorEvent.getMessage();
            }
            String url = getHtml();
            // onError is reported and ends the ad, with a cause that tells errors before and after
            // ready apart; onAdError is only reported.
            if (jsEvent.getName().equals("onError")) {
                ErrorReport errorReport = new ErrorReport(errorMessage);
                errorReport.setClassName(getClass().getName());
                errorReport.setLogLevel(40);
                errorReport.setCulprit("JSError");
                errorReport.setUrl(url);
                errorReport.setContext(context);
                errorReport.send();
                if (state.isReady()) {
                    onEngineError("JS error");
                } else {
                    onEngineError("JS init error");
                }
            } else {
                ErrorReport errorReport = new ErrorReport(errorMessage);
                errorReport.setClassName(getClass().getName());
                errorReport.setLogLevel(30);
                errorReport.setCulprit("JSError");
                errorReport.setUrl(url);
                errorReport.setContext(context);
                errorReport.send();
            }
        }
    };

    private final JsEventListener completeListener = new JsEventListener() {
        @Override
        public final void onEvent(JsEvent jsEvent) {
            // Clears started and paused so later pause, resume and stop calls are ignored, then
            // ends the ad through onEngineError.
            onAdCompleted();
            state.setStarted(false);
            state.setPaused(false);
            onEngineError("Ad completed");
        }
    };

    private final JsEventListener noAdListener = new JsEventListener() {
        @Override
        public final void onEvent(JsEvent jsEvent) {
            // After ready, only started is cleared; before ready, the whole state resets and the
            // cause is an init error.
            if (state.isReady()) {
                state.setStarted(false);
                onEngineError("No ad");
            } else {
                state.reset();
                onEngineError("JS init error");
            }
        }
    };

    private final JsEventListener adStartListener = new JsEventListener() {
        @Override
        public final void onEvent(JsEvent event) {
            String[] values = ((JsStringArrayEvent) event).getValues();
            // Null or empty arrays are ignored; otherwise all values, including the first, go to
            // onTrackingUrls.
            if (values != null && values.length > 0) {
                baseUrl = values[0];
                onTrackingUrls(values);
            }
        }
    };

    private final JsEventListener clickListener = new JsEventListener() {
        @Override
        public final void onEvent(JsEvent event) {
            JsPairEvent jsPairEvent = (JsPairEvent) event;
            // The first value of the pair becomes destinationUrl and the second becomes source.
            onLinkClick(jsPairEvent.getFirst(), jsPairEvent.getSecond());
        }
    };

    private final JsEventListener statListener = new JsEventListener() {
        @Override
        public final void onEvent(JsEvent event) {
            StatSender.send(((JsStatEvent) event).getStat(), context);
        }
    };

    private final JsEventListener requestNewAdsListener = new JsEventListener() {
        @Override
        public final void onEvent(JsEvent event) {
            onRequestNewAds();
        }
    };

    public abstract void onStart();

    public abstract void onRequestNewAds();

    public abstract void onAdCompleted();

    public abstract void onReady();

    /**
     * Sends getJsonData as a config call, or nothing when it is null.
     */
    public final void sendConfig() {
        JSONObject data = getJsonData();
        if (data != null) {
            executeJsCall(new JsConfigCall(data));
        }
    }

    /**
     * Three independent flags: ready is set only by markReady and cleared only by reset, while the
     * engine sets paused and started freely.
     */
    public static final class EngineState {

        private boolean ready;
        private boolean paused;
        private boolean started;

        public final void setPaused(boolean paused) {
            this.paused = paused;
        }

        public final boolean isPaused() {
            return paused;
        }

        public final void setStarted(boolean started) {
            this.started = started;
        }

        public final boolean isReady() {
            return ready;
        }

        public final boolean isStarted() {
            return started;
        }

        public final void markReady() {
            ready = true;
        }

        public final void reset() {
            ready = false;
            paused = false;
            started = false;
        }
    }
}
