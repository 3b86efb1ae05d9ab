/*
 * Robolectric tests that drive the ad SDK's appwall commands, fullscreen engines, promo views and
 * error reports, with a LoopbackServer rule receiving their network calls. Callbacks append a
 * short label to the shared events list, and most tests end by comparing that list in order, so
 * both which callbacks fire and their sequence are checked. Tests that reach the network first
 * write the server's address into the "mytarget" preferences with serverAs, then read requests
 * from server.received in arrival order. The helpers build bitmap-backed images, force an exact
 * layout on detached views, wrap page events as console messages for the JS bridge, and run one
 * appwall slot load on the test thread.
 */
package com.my.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ad.LoopbackServer;

import com.my.target.core.AdConfig;
import com.my.target.core.async.ErrorReport;
import com.my.target.core.async.commands.AdListCommand;
import com.my.target.core.async.commands.AppwallCacheCommand;
import com.my.target.core.engines.AdEngine;
import com.my.target.core.engines.AppwallEngine;
import com.my.target.core.engines.FullscreenEngine;
import com.my.target.core.engines.ImageEngine;
import com.my.target.core.engines.WebViewEngine;
import com.my.target.core.facades.FullscreenFacade;
import com.my.target.core.facades.ImageFacade;
import com.my.target.core.factories.CommandFactory;
import com.my.target.core.models.AdItem;
import com.my.target.core.models.AdSection;
import com.my.target.core.models.ClickArea;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.FullscreenBanner;
import com.my.target.core.models.banners.FullscreenSliderBanner;
import com.my.target.core.models.banners.NativePromoCardBanner;
import com.my.target.core.models.banners.PromoBanner;
import com.my.target.core.models.banners.VideoBanner;
import com.my.target.core.models.sections.AppwallSection;
import com.my.target.core.models.sections.FullscreenSliderSection;
import com.my.target.core.ui.views.FSImageView;
import com.my.target.core.ui.views.fspromo.FSPromoView;
import com.my.target.core.ui.views.fspromo.carousel.FSPromoCardVerticalView;
import com.my.target.core.ui.views.fspromo.carousel.FSPromoCarouselContainerView;
import com.my.target.core.ui.views.fspromo.defaultview.FSPromoDefaultView;
import com.my.target.nativeads.NativeAppwallAd;
import com.my.target.nativeads.models.ImageData;
import com.my.target.nativeads.models.VideoData;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyTargetTest {
    /**
     * One appwall section with three banners: the first has no id, "a" carries a show and a click
     * stat URL, and "b" has neither. The first test swaps the token SERVER for the loopback
     * address, so the stats land on the test server as "/show-a" and "/click-a"; the last test
     * uses the string untouched, since it makes no requests.
     */
    private static final String APPWALL = "{\"sections\":[{\"type\":\"appwall\",\"title\":\"Apps\",\"banners\":[{\"title\":\"No id\"},"
            + "{\"id\":\"a\",\"title\":\"App A\",\"stats\":[{\"type\":\"show\",\"url\":\"SERVER/show-a\"},"
            + "{\"type\":\"click\",\"url\":\"SERVER/click-a\"}]},{\"id\":\"b\",\"title\":\"App B\"}]}]}";

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance per test, so this list starts empty in each one.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * JUnit's rule mechanism runs the server around each test; the tests use its answer (the reply
     * body), its address, and received, which they clear and poll with a timeout like a blocking
     * queue.
     */
    @Rule
    public final LoopbackServer server = new LoopbackServer();

    /**
     * Maps the click flag to "image click" or "page click", so tests can tell an image tap from a
     * click reported by the page.
     */
    private final AdEngine.EngineListener engineListener = new AdEngine.EngineListener() {
        public void onClick(boolean imageClick) { events.add(imageClick ? "image click" : "page click"); }
        public void onCloseClick() { events.add("close"); }
    };

    /**
     * Whole-banner clicks log "banner click"; card clicks log "card " plus the card id, for
     * example "card c1".
     */
    private final FSPromoView.ClickHandler clickHandler = new FSPromoView.ClickHandler() {
        public void onClick(View view) { events.add("banner click"); }
        public void onCardClick(Banner banner) { events.add("card " + banner.getId()); }
    };

    /**
     * Attaches a fresh ARGB_8888 bitmap of the declared size, so the views under test draw from a
     * bitmap that is already present.
     */
    private static ImageData image(int width, int height) {
        ImageData image = new ImageData(null, width, height);
        image.setData(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        return image;
    }

    /**
     * These views are never attached to a window, so nothing else measures them; EXACTLY specs
     * force the given size, and the layout at the origin places children so they can be found and
     * clicked.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static ConsoleMessage pageEvent(String name, String... data) throws Exception {
        JSONObject json = new JSONObject().put("event", name).put("data", new org.json.JSONArray(List.of(data)));
        return new ConsoleMessage("adman://onEvent," + json, "", 1, ConsoleMessage.MessageLevel.LOG);
    }

    /** The test server's address, set as the ad or error-report server. */
    private String serverAs(String key) {
        // commit() writes synchronously, so the SDK sees the address when it reads the key. The
        // stored value ends in "/" but the returned one does not, which is why APPWALL's
        // "SERVER/show-a" becomes the address plus "/show-a".
        context.getSharedPreferences("mytarget", 0).edit().putString(key, server.address + "/").commit();
        return server.address;
    }

    /** The slot's appwall as AppwallCacheCommand hands it on, or null. */
    private AdSection load(int slot, long cacheTime) {
        AdConfig config = new AdConfig(slot, "appwall");
        config.setCacheTime(cacheTime);
        // The one-element array lets the lambda hand the section out; a listener that never fires,
        // or fires with null, leaves null.
        AdSection[] loaded = new AdSection[1];
        AppwallCacheCommand command = new AppwallCacheCommand(new AdItem(new JSONObject(), false, true), config, context);
        command.setListener((c, adSection) -> loaded[0] = adSection);
        // run is called directly, and the caller reads loaded[0] as soon as it returns.
        command.run();
        return loaded[0];
    }

    /**
     * Returns the first view whose content description matches; found.get(0) throws
     * IndexOutOfBoundsException when none does, which fails the test at the lookup.
     */
    private View withContentDescription(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    @Test
    public void appwallSlotLoadsFromTheServerOrItsCacheThenSendsShowAndClickStats() throws Exception {
        // Points the ad server key at the loopback server and fills the stat URLs in with its
        // address.
        server.answer = APPWALL.replace("SERVER", serverAs(CommandFactory.AD_SERVER_URL));
        AppwallSection section = (AppwallSection) load(7, 60000).getSections().get(0);
        // A cacheTime of 0 sends a second request for slot 7.
        assertEquals(1, load(7, 0).getSections().size());
        // With 60 s the saved copy answers without a request: three loads of slot 7, but received
        // lists "/?slot=7" only twice.
        assertEquals(1, load(7, 60000).getSections().size());
        server.answer = "{}";
        // An empty "{}" answer yields null and is not kept, so the repeated slot 8 load asks the
        // server again.
        assertNull(load(8, 60000));
        assertNull(load(8, 60000));
        assertEquals(List.of("/?slot=7", "/?slot=7", "/?slot=8", "/?slot=8"), new ArrayList<>(server.received));
        // Cleared so that the polls below only see the stat requests sent by the click.
        server.received.clear();
        NativeAppwallAd ad = new NativeAppwallAd(section, context);
        ad.setListener((banner, appwallAd) -> events.add("clicked " + banner.getId()));
        FrameLayout container = new FrameLayout(context);
        // The engine builds its views into the container; the instance itself is not kept.
        new AppwallEngine(ad, container, context);
        layout(container, 480, 800);

        // The column is the first child of the container's first child. The test expects three
        // children there, with index 1 being the row for banner "a".
        ViewGroup column = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        assertEquals(3, column.getChildCount());
        column.getChildAt(1).performClick();
        assertEquals(List.of("clicked a"), events);
        // The show stat arrives before the click stat. Each poll waits up to 10 s and returns null
        // on timeout, failing the assertion instead of hanging.
        assertEquals("/show-a", server.received.poll(10, TimeUnit.SECONDS));
        assertEquals("/click-a", server.received.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void imageEngineShowsTheSliderBannerForTheOrientationAndReportsClickAndClose() {
        FullscreenSliderSection section = new FullscreenSliderSection("slider", 0);
        FullscreenSliderBanner banner = new FullscreenSliderBanner("s1", "fullscreenslider");
        // The two images differ in shape, so the bitmap that is shown reveals which one the engine
        // picked.
        banner.setPortraitImage(image(100, 200));
        banner.setLandscapeImage(image(200, 100));
        section.addBanner(banner);
        FrameLayout container = new FrameLayout(context);
        ImageEngine engine = new ImageEngine(new ImageFacade(section, context), container, context);
        engine.setListener(engineListener);

        FSImageView view = (FSImageView) container.getChildAt(0);
        // 400x800 is taller than wide, so the portrait bitmap is expected; assertSame checks that
        // it is the very same bitmap object.
        layout(view, 400, 800);
        assertSame(banner.getPortraitImage().getData(), ((BitmapDrawable) view.getImageView().getDrawable()).getBitmap());
        assertEquals(0, section.getSelectedIndex());
        view.getImageView().performClick();
        view.getCloseButton().performClick();
        // Image click first, then close, in the order of the two clicks.
        assertEquals(List.of("image click", "close"), events);
    }

    @Test
    public void fullscreenEngineRunsThePageThroughTheJsBridge() throws Exception {
        FullscreenBanner banner = new FullscreenBanner("f1", "fullscreen");
        FullscreenFacade facade = new FullscreenFacade(banner, "<html><body>ad</body></html>", new JSONObject().put("id", "f1"), context);
        FrameLayout container = new FrameLayout(context);
        FullscreenEngine engine = new FullscreenEngine(facade, container, context);
        engine.setListener(engineListener);
        // viewId is static, so the WebView is found without knowing the engine's layout.
        WebView webView = container.findViewById(WebViewEngine.viewId);
        // The shadow records what was passed to loadData and loadUrl, and exposes the clients the
        // engine installed.
        ShadowWebView page = shadowOf(webView);
        WebChromeClient chrome = page.getWebChromeClient();

        assertEquals("<html><body>ad</body></html>", page.getLastLoadData().data);
        // Finishing the page makes the engine send its init call through loadUrl as a javascript:
        // URL.
        page.getWebViewClient().onPageFinished(webView, "about:blank");
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:AdmanJS.execute({\"method\":\"init\""));
        // The onReady event is consumed (returns true) and answered with the start call.
        assertTrue(chrome.onConsoleMessage(pageEvent("onReady")));
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:AdmanJS.execute({\"method\":\"start\""));
        // Of the two URLs in onAdClick, the test expects the second to be opened as an activity,
        // and the event logs "page click".
        chrome.onConsoleMessage(pageEvent("onAdClick", "https://ads.example/", "https://shop.example/"));
        assertEquals("https://shop.example/", shadowOf(context).getNextStartedActivity().getDataString());
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        // Pausing sends the pause method with an empty data object.
        engine.pause();
        assertEquals("javascript:AdmanJS.execute({\"method\":\"pause\",\"data\":{}})", page.getLastLoadedUrl());
        chrome.onConsoleMessage(pageEvent("onComplete"));
        // There are two "close" labels: one from clicking the container's second child, one from
        // the onComplete event.
        assertEquals(List.of("page click", "close", "close"), events);
        // A message without the adman prefix returns false, that is, it is reported as not
        // handled.
        assertFalse(chrome.onConsoleMessage(new ConsoleMessage("plain log", "", 1, ConsoleMessage.MessageLevel.LOG)));
    }

    @Test
    public void promoCarouselShowsTheBannerAndReportsBannerCardAndCloseClicks() {
        PromoBanner promo = new PromoBanner(0);
        promo.setTitle("Promo");
        promo.setCategory("Games");
        // Two cards, c1 and c2, each with a 100x100 image.
        for (String id : new String[]{"c1", "c2"}) {
            NativePromoCardBanner card = new NativePromoCardBanner(id, "card");
            card.setTitle("Card " + id);
            card.setImage(image(100, 100));
            promo.getCards().add(card);
        }
        FSPromoCarouselContainerView view = new FSPromoCarouselContainerView(context);
        view.setBanner(promo);
        view.setClickHandler(new ClickArea(), clickHandler);
        view.setCloseListener(v -> events.add("close"));
        // The close button is shown before layout, so the layout pass includes it.
        view.showCloseButton();
        layout(view, 480, 800);

        ViewGroup vertical = (ViewGroup) view.getChildAt(0);
        ArrayList<View> titles = new ArrayList<>();
        // Exactly one view carries the banner title "Promo".
        vertical.findViewsWithText(titles, "Promo", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, titles.size());
        vertical.performClick();
        // c1, the first card, sits as the first child of the vertical view's first child.
        FSPromoCardVerticalView card = (FSPromoCardVerticalView) ((ViewGroup) vertical.getChildAt(0)).getChildAt(0);
        // A lone ACTION_UP at (1,1), with no down event before it, is enough for the test to
        // expect "card c1".
        card.getMediaView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        withContentDescription(vertical, "close").performClick();
        assertEquals(List.of("banner click", "card c1", "close"), events);
    }

    @Test
    public void promoDefaultViewPlaysPausesAndResumesTheVideoThenOffersClose() {
        PromoBanner promo = new PromoBanner(0);
        VideoBanner video = new VideoBanner("v1", "video");
        // Two renditions, 640x360 and 1280x720, with a 10 s duration.
        video.setVideoDatas(List.of(new VideoData("video-360", 640, 360), new VideoData("video-720", 1280, 720)));
        video.setDuration(10);
        promo.setVideoBanner(video);
        promo.setImage(image(64, 36));
        FSPromoDefaultView view = new FSPromoDefaultView(context);
        view.setBanner(promo);
        view.setClickHandler(new ClickArea(), clickHandler);
        view.setCloseListener(v -> events.add("close"));

        // Playback is expected to start as soon as the banner is set, with no explicit play call.
        assertTrue(view.isPlaying());
        view.pauseVideo();
        assertFalse(view.isPlaying());
        view.resumeVideo();
        assertTrue(view.isPlaying());
        // Completion stops playback, and the close button is expected to be visible afterwards.
        view.onVideoCompleted(promo);
        assertFalse(view.isPlaying());
        View close = withContentDescription(view, "Close button");
        assertEquals(View.VISIBLE, close.getVisibility());
        // The icon, found by content description, reports a whole-banner click.
        withContentDescription(view, "Banner icon").performClick();
        close.performClick();
        assertEquals(List.of("banner click", "close"), events);
    }

    @Test
    public void errorReportIsQueuedAndSendsItsDataOnceADay() throws Exception {
        // Only the log server key is pointed at the loopback server here.
        serverAs(CommandFactory.LOG_SERVER_URL);
        // The same message and data are sent twice; the test expects the data to go out only with
        // the first report.
        for (int i = 0; i < 2; i++) {
            ErrorReport report = new ErrorReport("JS error");
            report.setData("page state");
            report.setContext(context);
            report.send();
        }
        // Here received yields request bodies, parsed as JSON and taken in send order.
        JSONObject first = new JSONObject(server.received.poll(10, TimeUnit.SECONDS));
        JSONObject second = new JSONObject(server.received.poll(10, TimeUnit.SECONDS));
        // The first report has " with data" appended to its message and carries the data as
        // "extra"; the second has the plain message and no "extra".
        assertEquals("JS error with data", first.getString("message"));
        assertEquals("page state", first.getString("extra"));
        assertEquals("JS error", second.getString("message"));
        assertFalse(second.has("extra"));
    }

    @Test
    public void commandsBuildSectionsOnlyFromLocalData() throws Exception {
        AdSection section = new AdSection(1000);
        // The first item holds APPWALL; the second has "sections" as a string instead of an array.
        ArrayList<AdItem> ads = new ArrayList<>(List.of(new AdItem(new JSONObject(APPWALL), false, true),
                new AdItem(new JSONObject().put("sections", "broken"), false, true)));
        new AdListCommand(section, ads, new AdConfig(3, "appwall"), context).run();
        // Only the well-formed item gives a section; the broken one adds none, and run does not
        // throw.
        assertEquals(1, section.getSections().size());
        // The test expects two of APPWALL's three banners to be counted.
        assertEquals(2, section.getSections().get(0).getBannerCount());
    }
}
