/*
 * Runs ad SDK classes under Robolectric, with AdServer.url pointed at the LoopbackServer so that
 * loads, beacons and uploads go to a local server. Caller turns every callback into a short word
 * in seen, and the tests compare seen and the sorted beacon types with expected lists. idle
 * advances the paused main looper, await repeats idle until a condition holds or ten seconds pass,
 * and host, shown and tap build activities and views and send touches. AdServer.url is cleared
 * after each test, because that test's server is stopped by then.
 */
package com.facebook.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ad.LoopbackServer;
import ad.mediation.adapter.MediationAdapter;
import ad.facebook.FanBannerAdapter;
import ad.mediation.facebook.FacebookInterstitial;
import ad.mediation.listener.LifecycleListener;
import app.request.Keyword;
import app.request.RequestData;
import app.request.RequestEntry;

import com.facebook.ads.loader.AdLoadCallback;
import com.facebook.ads.loader.AdLoader;
import com.facebook.ads.loader.PlacementLoadTask;
import com.facebook.ads.loader.response.AdResponse;
import com.facebook.ads.loader.response.AdServer;
import com.facebook.ads.loader.rewardedvideo.AdAdapter;
import com.facebook.ads.v.e0.a;
import com.facebook.ads.v.e0.c_2;
import com.facebook.ads.v.g0.i$f$b0;
import com.facebook.ads.v.g0.w;
import com.facebook.ads.v.y.g_2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** The Audience Network SDK's own jobs, run on the stand-ins of its network and services. */
@RunWith(RobolectricTestRunner.class)
public class FanSdkTest {

    /**
     * The Robolectric application, for tests that need no activity.
     */
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Callback words in arrival order; tests compare the whole list, not just whether a word is
     * present.
     */
    final List<String> seen = new ArrayList<>();
    final Caller caller = new Caller();
    /**
     * A JUnit rule: the server starts before each test and stops after it, so no port or queue is
     * shared between tests.
     */
    @Rule
    public final LoopbackServer server = new LoopbackServer();

    /** Notes in seen what reaches the SDK's callers: the app's adapter and host, an ad's listener, a loader's. */
    class Caller extends com.facebook.ads.v.m.f_2 implements MediationAdapter.AdapterListener, LifecycleListener, AdListener {
        public void onAdLoaded(Context context, View view) { seen.add("loaded"); }
        /**
         * The keyword text is recorded as it is, which is how the interstitial test sees
         * "FanInterstitial:onError, errorCode: 6004".
         */
        public void onAdFailed(Activity a, Keyword keyword) { seen.add(keyword.text); }
        public void onAdClicked(Context context) { seen.add("click"); }
        public void onAdImpression(Context context) { seen.add("impression"); }
        /**
         * onResume and onPause are recorded as "opened" and "closed", the words the interstitial
         * test checks for.
         */
        public void onResume(Context context) { seen.add("opened"); }
        public void onPause(Context context) { seen.add("closed"); }
        /**
         * These two record nothing, so they never appear in an expected list.
         */
        public void onFailure(Context context, Keyword keyword) { }
        public void onDestroy(Context context) { }
        public void a(Ad ad) { seen.add("loaded"); }
        public void b(Ad ad) { seen.add("click"); }
        public void c(Ad ad) { seen.add("impression"); }
        /**
         * Records the error's d field after "error ", which gives entries such as "error 1001" in
         * the loader test.
         */
        public void onError(Ad ad, AdError error) { seen.add("error " + error.d); }
        public void a() { seen.add("click"); }
        public void c(AdAdapter adapter) { seen.add("loaded"); }
        public void e(com.facebook.ads.v.c0.c_2 error) { seen.add("error " + error.a.w); }
        public void f() { seen.add("impression"); }
        /**
         * "complete" is what the rewarded video test waits for, together with "reward".
         */
        public void g() { seen.add("complete"); }
    }

    /** A loader of the placement p whose events go to seen. */
    AdLoader loader(com.facebook.ads.v.c0.h_2 type, com.facebook.ads.v.c0.b_2 format) {
        // Every loader built here uses the placement "p".
        AdLoader loader = new AdLoader(context, "p", type, format, null, com.facebook.ads.v.c0.f_2.ADS, 1, true);
        // The caller goes in field c, so the loader's events land in seen.
        loader.c = caller;
        return loader;
    }

    @After
    public void newServersForTheNextTest() {
        // The next test that needs a server sets the URL again, so no later test reaches a stopped
        // server.
        AdServer.url = null;
    }

    /** The types of the beacons the servers got, once there are count of them, in alphabetical order. */
    List<String> beacons(int count) throws Exception {
        // Waits for at least count requests; if more have arrived, all of them are returned.
        await(() -> server.received.size() >= count);
        // A beacon such as "/track?type=click&x=1" becomes "click", and anything else, such as an
        // upload body, passes unchanged. Sorting removes the order in which the threads sent them.
        return server.received.stream().map(beacon -> beacon.replaceFirst("/track\\?type=(\\w+).*", "$1"))
                .sorted().collect(Collectors.toList());
    }

    /** Runs the main looper's tasks of the next millis. */
    static void idle(long millis) {
        // Robolectric's main looper is paused, so posted work runs only when a test lets time
        // pass; idleFor runs whatever falls due within millis.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void await(Callable<Boolean> done) throws Exception {
        // Ten seconds of wall time. The condition is checked first, so one that already holds
        // returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            // Each round runs 10 ms of looper time for main-thread work, then sleeps 10 ms of real
            // time so the server and SDK threads can progress.
            idle(10);
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(10);
        }
    }

    static Activity host() {
        // setup runs create, start and resume, so the content view exists for the tests to add
        // views to.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A host on a device with the Facebook app, which the app's adapters ask for. */
    static Activity hostWithTheFacebookApp() {
        Activity activity = host();
        android.content.pm.PackageInfo facebook = new android.content.pm.PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // The shadow package manager then reports this package as installed.
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        // A static field, so the value set here stays for later tests in the same run.
        ad.facebook.FacebookHelper.installState = 0;
        return activity;
    }

    static View shown(Activity activity, int width, int height) {
        View view = new View(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(width, height));
        // Runs the pending layout, so the view has its size and screen position before it is
        // checked.
        idle(0);
        return view;
    }

    static void tap(View view) {
        // Down time and event time are both now, at (1,1) inside the view; only ACTION_DOWN is
        // sent, with no ACTION_UP after it.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void bannerLoadsThroughTheAppsAdapterAndSendsItsBeacons() throws Exception {
        // Points the SDK's requests at this test's server.
        AdServer.url = server.address;
        Activity activity = hostWithTheFacebookApp();
        FanBannerAdapter adapter = new FanBannerAdapter();
        // The request entry names the adapter class and carries placement "p".
        adapter.load(activity, new RequestEntry(FanBannerAdapter.class.getName(), "h", new RequestData("p")), caller);
        await(() -> seen.contains("loaded"));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(adapter.adView, new FrameLayout.LayoutParams(-1, 100));
        adapter.adView.getChildAt(0).performClick();
        // The second click is reported as well, so seen ends with two "click" entries.
        adapter.adView.getChildAt(0).performClick();
        // Sorted, the three expected beacon types read click, impression, request.
        assertEquals(List.of("click", "impression", "request"), beacons(3));
        assertEquals(List.of("loaded", "click", "click"), seen);
    }

    @Test
    public void interstitialLoadsShowsAndClosesThroughTheAppsAdapter() throws Exception {
        AdServer.url = server.address;
        Activity activity = hostWithTheFacebookApp();
        FacebookInterstitial adapter = new FacebookInterstitial();
        adapter.load(activity, new RequestEntry(FacebookInterstitial.class.getName(), "h", new RequestData("p")), caller);
        await(() -> seen.contains("loaded"));
        assertTrue(adapter.isValid() && adapter.isReady());
        // Showing starts an activity from the host; Robolectric records the intent but does not
        // launch it.
        adapter.show(activity, caller);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The test launches AudienceNetworkActivity itself from that intent, and setup brings it
        // to the resumed state.
        ActivityController<AudienceNetworkActivity> page = Robolectric.buildActivity(AudienceNetworkActivity.class, intent).setup();
        await(() -> seen.contains("impression"));
        // The first child in the page's content area; its child at index 2 is clicked next.
        ViewGroup layout = (ViewGroup) ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(2).performClick();
        idle(0);
        // The click starts a new activity from the host on the server's /landing URL.
        assertEquals(AdServer.url + "/landing", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(List.of("click", "impression"), beacons(2));
        // no new load while it shows
        adapter.interstitialAd.a();
        assertFalse(adapter.isReady());
        // Taking the page through pause, stop and destroy is what leads to "closed".
        page.pause().stop().destroy();
        await(() -> seen.contains("closed"));
        assertEquals(List.of("loaded", "opened", "impression", "click",
                "FanInterstitial:onError, errorCode: 6004", "closed"), seen);
        // After closing, the adapter no longer holds an ad.
        assertNull(adapter.interstitialAd);
    }

    @Test
    public void nativeAdLoadsItsMediaAndItsAdChoicesViewExpandsThenOpensTheLink() throws Exception {
        Activity activity = host();
        r ad = new r(activity, "native-placement");
        ad.h(caller);
        ad.g(r.c_2.e);
        // Waits for the first callback of any kind, then checks that it was a load.
        await(() -> !seen.isEmpty());
        assertEquals(List.of("loaded"), seen);
        assertEquals("Sample ad", ad.e());
        assertTrue(ad.a().startsWith(activity.getCacheDir().getPath()));
        // A second g call must throw IllegalStateException; fail runs only if the call returns.
        try {
            ad.g(r.c_2.e);
            fail("a native ad loads once");
        } catch (IllegalStateException expected) {
        }

        b_2 choices = new b_2(activity, ad, true);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(choices);
        // the 24 x 16 icon with its margins, at the system density
        float density = com.facebook.ads.v.d0.a.l.b;
        // The 24 x 16 icon plus 4 dp across and 2 dp down gives 28 x 18 dp; at a density of 2.0
        // that is 56 x 36 px, rounded to whole pixels.
        assertEquals(Math.round(28 * density), choices.getLayoutParams().width);
        assertEquals(Math.round(18 * density), choices.getLayoutParams().height);
        ImageView icon = (ImageView) choices.getChildAt(1);
        // The icon's drawable arrives after the view is added, so the test waits for it.
        await(() -> icon.getDrawable() != null);
        assertEquals(24, icon.getDrawable().getIntrinsicWidth());
        assertEquals(16, icon.getDrawable().getIntrinsicHeight());

        // After the first tap choices.d is true and no activity has started; only the second tap
        // opens the adchoices URL.
        tap(choices);
        assertTrue(choices.d);
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(choices);
        // AdServer.a() is used rather than server.address, since this test never sets
        // AdServer.url.
        assertEquals(AdServer.a() + "/adchoices", shadowOf(activity).getNextStartedActivity().getDataString());
        ad.b();
        assertNull(ad.a_4.i);
    }

    @Test
    public void rewardedVideoPlaysInItsPresenterThenAsksForTheReward() throws Exception {
        Activity activity = host();
        AdLoader loader = loader(com.facebook.ads.v.c0.h_2.REWARDED_VIDEO, com.facebook.ads.v.c0.b_2.REWARDED_VIDEO);
        loader.j(null);
        await(() -> seen.contains("loaded"));
        com.facebook.ads.v.m.g0 adapter = (com.facebook.ads.v.m.g0) loader.loadedAdapter;
        assertTrue(adapter.b());
        // The intent is taken from Robolectric's record of started activities, not launched.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // an ad whose reward the ad network's server confirms
        intent.putExtra("rewardServerURL", AdServer.a() + "/reward");
        // LocalBroadcastManager delivers only within this process; the action name is derived from
        // adapter.b, so the receiver listens for the name that matches this adapter.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent received) { seen.add("reward"); }
        }, new IntentFilter(i$f$b0.REWARD_SERVER_SUCCESS.a(adapter.b)));
        // Built from the changed intent, so the page gets the reward server URL.
        AudienceNetworkActivity page = Robolectric.buildActivity(AudienceNetworkActivity.class, intent).setup().get();
        w presenter = (w) page.page;

        // No media plays under Robolectric, so the test calls the video's prepared listener by
        // hand before waiting for the impression.
        shadowOf(presenter.Q.video).getOnPreparedListener().onPrepared(null);
        await(() -> seen.contains("impression"));
        // Back before the video has finished must not close the page.
        page.onBackPressed();
        assertFalse(page.isFinishing());

        presenter.Q.c();
        // Both words must appear, one from the Caller and one from the broadcast receiver, in
        // either order.
        await(() -> seen.contains("complete") && seen.contains("reward"));
        assertEquals(View.INVISIBLE, presenter.Q.getVisibility());
        // Once the video has ended, back closes the page.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void viewabilityFollowsTheViewsStateAndPosition() throws Exception {
        Activity activity = host();
        // A null view and a view with no parent are the first two cases.
        assertEquals(c_2.AD_IS_NULL, a.c(null, 50).a);
        assertEquals(c_2.INVALID_PARENT, a.c(new View(activity), 50).a);
        // 200 x 100 px, fully on screen and opaque.
        View view = shown(activity, 200, 100);
        assertEquals(c_2.IS_VIEWABLE, a.c(view, 50).a);
        // Half transparent; alpha is set back to 1 before the next case.
        view.setAlpha(0.5f);
        assertEquals(c_2.AD_IS_TRANSPARENT, a.c(view, 50).a);
        view.setAlpha(1f);
        // 60 of 100 rows below the screen: more than the 50% allowed
        android.util.DisplayMetrics screen = new android.util.DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(screen);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Moves the view's top to 40 px above the screen's bottom, so 40 of its 100 rows stay
        // visible: the check fails when 50 is passed and passes when 30 is passed.
        view.setTranslationY(screen.heightPixels - 40 - location[1]);
        // Lets the translation take effect before the view is measured again.
        idle(0);
        assertEquals(c_2.AD_OFFSCREEN_BOTTOM, a.c(view, 50).a);
        assertEquals(c_2.IS_VIEWABLE, a.c(view, 30).a);
        assertEquals(c_2.INVALID_DIMENSIONS, a.c(shown(activity, 0, 0), 50).a);
        // area of overlapping rectangles counts once
        Vector<Rect> rects = new Vector<>();
        rects.add(new Rect(0, 0, 10, 10));
        rects.add(new Rect(5, 5, 15, 15));
        // 10 x 10 + 10 x 10 minus the 5 x 5 overlap gives 175.
        assertEquals(175, a.a(rects));
    }

    @Test
    public void eventLogUploadsItsBatchAndForgetsWhatTheEndpointTook() throws Exception {
        AdServer.url = server.address;
        com.facebook.ads.v.q.d_2 db = com.facebook.ads.v.q.d_2.get(context);
        // Stores one event and keeps its id for the server's answer.
        String taken = db.h("token-1", "impression", 10.0, "session", 1.0, null);
        // The server will answer the next upload by listing that id with code 1.
        server.answer = new JSONArray().put(new JSONObject().put("id", taken).put("code", 1)).toString();
        // After this call, the next request on the server carries both the stored event and
        // token-2.
        new com.facebook.ads.v.y.d_2(context).c("token-2", new HashMap<>());
        // poll waits up to 10 s on the server's queue; the body is form encoded, so it is decoded
        // before the checks.
        String upload = java.net.URLDecoder.decode(server.received.poll(10, TimeUnit.SECONDS), "UTF-8");
        assertTrue(upload.startsWith("payload=") && upload.contains(taken) && upload.contains("token-2"));
        // The store must end with exactly one event; try-with-resources closes the cursor on every
        // poll.
        await(() -> {
            try (android.database.Cursor events = db.f()) {
                return events.getCount() == 1;
            }
        });
    }

    @Test
    public void eventLogBatchCarriesItsTokensAndCountsFailedAttempts() throws Exception {
        com.facebook.ads.v.q.d_2 db = com.facebook.ads.v.q.d_2.get(context);
        // Two events with token-a, the first with data {"k":"v"} and the second with none.
        String first = db.h("token-a", "impression", 10.0, "session", 1.0, "{\"k\":\"v\"}");
        db.h("token-a", "close", 20.0, "session", 1.0, null);
        g_2 batch = new g_2(context, db);

        // In the payload, each event refers to its token through token_id, which is a key of the
        // tokens object.
        JSONObject payload = batch.b();
        JSONArray events = payload.getJSONArray("events");
        JSONObject event = events.getJSONObject(0);
        assertEquals("token-a", payload.getJSONObject("tokens").getString(event.getString("token_id")));
        assertEquals(2, events.length());
        assertEquals(first, event.getString("id"));
        // A time of 10.0 is written with three decimals, as "10.000".
        assertEquals("10.000", event.getString("time"));
        assertEquals("v", event.getJSONObject("data").getString("k"));
        // Null data becomes an empty object of length 0.
        assertEquals(0, events.getJSONObject(1).getJSONObject("data").length());

        // 1000-1999: not taken, try again later
        assertFalse(batch.e(new JSONArray().put(new JSONObject().put("id", first).put("code", 1000))));
        // The refused event comes back in the next batch with attempt "1".
        assertEquals("1", batch.b().getJSONArray("events").getJSONObject(0).getString("attempt"));

        // with a limit, the first events come with their tokens
        com.facebook.ads.v.x.a.g(context).b.edit().putInt("unified_logging_event_limit", 1).commit();
        db.h("token-b", "impression", 5.0, "session", 1.0, null);
        events = batch.b().getJSONArray("events");
        assertEquals(1, events.length());
        assertEquals("5.000", events.getJSONObject(0).getString("time"));
    }

    @Test
    public void eventMergeKeepsTimeOrderWithinTheLimit() throws Exception {
        // a has times 1 and 3; b has 2, an entry with no time, and 3.
        JSONArray a = new JSONArray().put(new JSONObject().put("id", "a1").put("time", 1))
                .put(new JSONObject().put("id", "a3").put("time", 3));
        JSONArray b = new JSONArray().put(new JSONObject().put("id", "b2").put("time", 2))
                .put(new JSONObject().put("id", "broken"))
                .put(new JSONObject().put("id", "b3").put("time", 3));
        JSONArray merged = g_2.a(a, b, 10);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < merged.length(); i++) ids.add(merged.getJSONObject(i).getString("id"));
        // The entry without a time is dropped, and on the tie at 3 the entry from a comes before
        // the one from b.
        assertEquals(List.of("a1", "b2", "a3", "b3"), ids);
        // A limit of 2 cuts the four-entry result to two.
        assertEquals(2, g_2.a(a, b, 2).length());
        // With no second array, a itself is returned, not a copy.
        assertSame(a, g_2.a(a, null, 1));
    }

    @Test
    public void blurSpreadsAnEdgeOverItsRadius() {
        // 8 x 8, with columns 0 to 3 black and 4 to 7 white, so the edge runs between columns 3
        // and 4.
        Bitmap source = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLACK);
        for (int y = 0; y < 8; y++) for (int x = 4; x < 8; x++) source.setPixel(x, y, Color.WHITE);
        com.facebook.ads.v.d0.b.d_2 blur = new com.facebook.ads.v.d0.b.d_2(source);
        // Radius 2: pixel (3,4) sits next to the white columns and gets a mix, while (0,4) and
        // (7,4) are 4 columns from the other colour, beyond the radius, and keep 0 and 255.
        Bitmap blurred = blur.a(2);
        assertSame(blurred, blur.d);
        int edge = Color.red(blurred.getPixel(3, 4));
        assertTrue(edge > 0 && edge < 255);
        assertEquals(0, Color.red(blurred.getPixel(0, 4)));
        assertEquals(255, Color.red(blurred.getPixel(7, 4)));
    }

    @Test
    public void crashHandlerIsInstalledOnceAndKeepsSdkCrashesForTheEventLog() throws Exception {
        // The default handler is global to the JVM, so it is saved here and restored in finally
        // for the tests that follow.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // A recording handler goes in first; seeing "crash" in seen later shows that the crash
            // still reached it through the installed handler.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.add(e.getMessage()));
            com.facebook.ads.v.u.a.a(context).b();
            Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(installed instanceof com.facebook.ads.v.r.b_2);
            // A second call leaves the same handler in place.
            com.facebook.ads.v.u.a.a(context).b();
            assertSame(installed, Thread.getDefaultUncaughtExceptionHandler());

            installed.uncaughtException(Thread.currentThread(), new RuntimeException("crash"));
            assertEquals(List.of("crash"), seen);
            // A fresh batch over the store shows the crash stored as an event of type "crash".
            JSONArray events = new g_2(context, com.facebook.ads.v.q.d_2.get(context)).b().getJSONArray("events");
            assertEquals("crash", events.getJSONObject(0).getString("type"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    @Test
    public void loaderCallbacksIgnoreStaleAdaptersAndReportErrors() throws Exception {
        AdLoader loader = loader(com.facebook.ads.v.c0.h_2.NATIVE_UNKNOWN, com.facebook.ads.v.c0.b_2.NATIVE);
        AdAdapter pending = new com.facebook.ads.v.m.d_2();
        // Only this instance counts as pending; callbacks about other adapter instances must leave
        // seen empty.
        loader.pendingAdapter = pending;
        // The empty runnable means the callback's second argument does nothing.
        AdLoadCallback callback = new AdLoadCallback(loader, () -> { });
        callback.onLoadSuccess(new com.facebook.ads.v.m.d_2());
        callback.onLoadError(new com.facebook.ads.v.m.d_2(), AdError.b);
        assertTrue(seen.isEmpty());
        // An error for the pending adapter reaches the caller as "error 1001" and clears
        // pendingAdapter.
        callback.onLoadError(pending, AdError.b);
        assertEquals(List.of("error 1001"), seen);
        assertNull(loader.pendingAdapter);
        // with nothing pending, a success without an adapter is an internal error
        callback.onLoadSuccess(null);
        assertEquals(List.of("error 1001", "error 2001"), seen);

        AdResponse noSession = new AdResponse(new com.facebook.ads.v.t.c_2(null, "log"));
        // a response without a session is not installed, and nothing is thrown on the loader's thread
        new PlacementLoadTask(loader, noSession).run();
        // No session, so no event batch is set on the loader.
        assertNull(loader.eventBatch);
    }

    @Test
    public void loadMovesOnFromAnAdWithoutAdapterAndFromATimedOutAd() throws Exception {
        AdLoader loader = loader(com.facebook.ads.v.c0.h_2.WEBVIEW_BANNER_50, com.facebook.ads.v.c0.b_2.BANNER);
        // The same data object is used for all three entries.
        JSONObject data = new JSONObject().put("title", "t");
        com.facebook.ads.v.t.c_2 batch = new com.facebook.ads.v.t.c_2(new com.facebook.ads.v.t.d_2("s", 1), "log");
        // Entry order is in-stream video, interstitial, then banner.
        for (String kind : new String[]{"ANINSTREAMVIDEO", "ANINTERSTITIAL", "ANBANNER"}) {
            batch.a.add(new com.facebook.ads.v.t.a(kind, data, null));
        }
        // Runs the task on the test thread; idle(0) then runs whatever it posted to the main
        // looper.
        new PlacementLoadTask(loader, new AdResponse(batch)).run();
        idle(0);
        // the in-stream kind has no adapter to build; the interstitial answers
        assertTrue(loader.loadedAdapter instanceof com.facebook.ads.v.m.d_2);
        // Clearing loadedAdapter and setting a new pending adapter puts the loader back to
        // waiting, with the interstitial entry at index 1 as the one that times out.
        loader.loadedAdapter = null;
        loader.pendingAdapter = new com.facebook.ads.v.m.d_2();
        new com.facebook.ads.loader.RequestTimeoutTask(loader, loader.pendingAdapter, 10, batch.a.get(1)).run();
        // After the timeout the loader holds a different adapter class, and a second "loaded"
        // reaches seen.
        assertTrue(loader.loadedAdapter instanceof com.facebook.ads.v.m.b_2);
        assertEquals(List.of("loaded", "loaded"), seen);
    }
}
