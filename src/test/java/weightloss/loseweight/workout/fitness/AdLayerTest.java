/*
 * Runs the app's ad classes inside an Activity built fresh in setUp, on a fixed screen size set by
 * the qualifiers. Ad views reach the page through shownInto, which adds each shown view to a
 * container and logs each failure to events, so a test can see which network filled and what the
 * last failure said. Most tests that load idle the main looper so that posted callbacks run before
 * the assertions. Slot order and the analytics switch come from the "config_json" string in the
 * LocaleUtils preferences, and analytics hits are read back from the "GAv4" log tag.
 */
package weightloss.loseweight.workout.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import ad.facebook.FacebookHelper;
import ad.mediation.listener.ViewShownListener;
import ad.mediation.loader.AdLoader;
import ads.funny.CardAdManager;
import ads.nativebanner.AdHelper;
import ads.nativebanner.AdmobNativeBanner;
import ads.nativebanner.ThirdBannerAdapter;
import app.ads.AdSelector;
import app.ads.MixedNativeAd;
import app.ads.NativeCardAd;
import app.ads.ResultNativeAd;
import app.core.Analytics;
import app.request.Keyword;
import app.request.RequestData;
import app.request.RequestEntry;
import app.request.RequestList;
import app.settings2.AppPrefs;

/**
 * The ad layer on the ad networks' stand-ins: the waterfall, the banner, native and interstitial
 * slots, the funny ad overlay, remove_ads, and the analytics events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AdLayerTest {

    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the adapters get a
        // resumed Activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A shown view is added to the container, so its child count tells whether any network filled;
     * a failure is logged as "failure " plus the keyword's text.
     */
    private ViewShownListener shownInto(final ViewGroup container) {
        return new ViewShownListener() {
            public void onViewShown(Context context, View view) {
                container.addView(view);
            }

            public void onFailure(Context context, Keyword keyword) {
                events.add("failure " + keyword);
            }

            public void onDestroy(Context context) {
            }
        };
    }

    @Test
    public void waterfallFallsThroughAFailingNetworkToTheNext() {
        LinearLayout container = new LinearLayout(activity);
        RequestList list = new RequestList(shownInto(container));
        // the Facebook banner fails at once when no Facebook app is installed
        list.add(new RequestEntry(FacebookHelper.BANNER_ADAPTER, "h", new RequestData("YOUR_FACEBOOK_PLACEMENT_ID")));
        list.add(new RequestEntry(AdHelper.thirdClassName, "r", new RequestData("ca-app-pub-1/2")));
        AdLoader loader = new AdLoader(activity, list);
        // Runs the callbacks posted while the loader worked through the list.
        ShadowLooper.idleMainLooper();

        // One child and index 1 mean that the second entry filled after the first failed, and its
        // adapter is the one kept.
        assertEquals(1, container.getChildCount());
        assertTrue(loader.adapter instanceof ThirdBannerAdapter);
        assertEquals(1, loader.index);
        // No failure reaches the listener when a later entry fills.
        assertTrue(events.isEmpty());
    }

    @Test
    public void waterfallReportsTheLastFailureWhenNoNetworkFills() {
        RequestList list = new RequestList(shownInto(new LinearLayout(activity)));
        // A class name that does not exist is followed by an empty ad unit id, so both entries
        // fail.
        list.add(new RequestEntry("no.such.Adapter", "h", new RequestData("x")));
        // an empty ad unit id is a request the network refuses
        list.add(new RequestEntry(AdHelper.secondClassName, "r", new RequestData("")));
        AdLoader loader = new AdLoader(activity, list);
        ShadowLooper.idleMainLooper();

        // With every entry failed, no adapter is kept, and only one failure is reported, carrying
        // the last entry's error text.
        assertNull(loader.adapter);
        assertEquals(1, events.size());
        assertTrue(events.get(0).contains("AdmobNativeBanner:onAdFailedToLoad"));
    }

    @Test
    public void selectorFollowsTheSavedServerOrder() {
        // AD_R_N lists "a-n-r" before "a-n-h", so the test expects the entry keyed "r" to move
        // ahead of the one keyed "h", even though "h" was added first.
        LocaleUtilsPackage.LocaleUtils.getPreferences(activity).edit().putString("config_json", "{\"AD_R_N\":[\"a-n-r\",\"a-n-h\"]}").commit();
        RequestList list = new RequestList(shownInto(new LinearLayout(activity)));
        RequestEntry high = new RequestEntry(AdHelper.thirdClassName, "h", new RequestData("1"));
        RequestEntry regular = new RequestEntry(AdHelper.thirdClassName, "r", new RequestData("2"));
        list.add(high);
        list.add(regular);
        // Sorting works on the list in place; its size stays 2.
        new AdSelector().sortNativeAds(activity, list);

        assertEquals(2, list.size());
        assertSame(regular, list.get(0));
        assertSame(high, list.get(1));
    }

    @Test
    public void exerciseInfoNativeComesFromTheVkSlotWhenTheOrderNamesIt() {
        // An order that names only "vk" makes the mixed native slot load through
        // VkAdHelper.SlotAdapter.
        LocaleUtilsPackage.LocaleUtils.getPreferences(activity).edit().putString("config_json", "{\"AD_R_N\":[\"vk\"]}").commit();
        MixedNativeAd.getInstance().load(activity);
        ShadowLooper.idleMainLooper();
        FrameLayout nativeAdLayout = new FrameLayout(activity);

        assertTrue(MixedNativeAd.getInstance().showAd(activity, nativeAdLayout));
        assertTrue(MixedNativeAd.getInstance().loader.adapter instanceof ad.vk.VkAdHelper.SlotAdapter);
        MixedNativeAd.getInstance().destroy(activity);
    }

    @Test
    public void restScreenShowsTheNativeCard() {
        NativeCardAd.getInstance().load(activity);
        ShadowLooper.idleMainLooper();
        FrameLayout nativeAdLayout = new FrameLayout(activity);

        assertTrue(NativeCardAd.getInstance().showAd(activity, nativeAdLayout));
        ImageView cover = nativeAdLayout.findViewById(R.id.ad_cover_imageview);
        // The cover image is expected to have a drawable once the card is shown.
        assertNotNull(cover.getDrawable());
        NativeCardAd.getInstance().destroy(activity);
        // After destroy there is nothing left to show, so showAd returns false.
        assertFalse(NativeCardAd.getInstance().showAd(activity, nativeAdLayout));
    }

    @Test
    public void funnyAdOverlayOpensWithTheCardAndCloses() {
        FrameLayout funnyAdLayout = new FrameLayout(activity);
        activity.setContentView(funnyAdLayout);
        // The callback logs "finished" when the overlay closes.
        CardAdManager manager = new CardAdManager(activity, () -> events.add("finished"));
        manager.showAd(activity, funnyAdLayout);
        ShadowLooper.idleMainLooper();

        // The overlay adds one child to the layout, holding the card with its single ad view.
        assertEquals(1, funnyAdLayout.getChildCount());
        ViewGroup card = funnyAdLayout.findViewById(R.id.native_ad_layout);
        assertEquals(1, card.getChildCount());
        assertEquals(View.VISIBLE, card.getVisibility());

        // The first close removes the overlay and runs the callback once; a second close finds
        // nothing open and returns false.
        assertTrue(manager.closeAd(activity));
        assertEquals(0, funnyAdLayout.getChildCount());
        assertEquals("[finished]", events.toString());
        assertFalse(manager.closeAd(activity));
    }

    @Test
    public void removeAdsStopsEverySlot() {
        // With remove_ads set, none of the three slots creates a loader, which is checked straight
        // after the calls with no looper idling.
        AppPrefs.saveBoolean(activity, "remove_ads", true);
        NativeCardAd.getInstance().load(activity);
        ResultNativeAd.getInstance().load(activity);
        MixedNativeAd.getInstance().load(activity);

        assertNull(NativeCardAd.getInstance().loader);
        assertNull(ResultNativeAd.getInstance().loader);
        assertNull(MixedNativeAd.getInstance().loader);
    }

    private List<String> hits() {
        List<String> hits = new ArrayList<>();
        // ShadowLog keeps Log calls, so each hit the tracker sends shows up as one message under
        // "GAv4".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
            hits.add(item.msg);
        }
        return hits;
    }

    @Test
    public void analyticsEventsReachTheTrackerUntilGaIsSwitchedOff() {
        // a category kept at 1 in 1
        Analytics.sendEvent(activity, "ExerciseResultActivity", "open", "label");
        assertEquals(1, hits().size());
        // The category is sent with its sampling ratio "(1/1)" appended.
        assertTrue(hits().get(0).contains("&ec=ExerciseResultActivity (1/1)"));
        assertTrue(hits().get(0).contains("&el=label"));

        // Setting enable_GA to 0 switches analytics off: the second event adds no hit, so the
        // count stays at 1.
        LocaleUtilsPackage.LocaleUtils.getPreferences(activity).edit().putString("config_json", "{\"enable_GA\":0}").commit();
        Analytics.sendEvent(activity, "ExerciseResultActivity", "open", "label");
        assertEquals(1, hits().size());
    }

    @Test
    public void rateTrackerSendsCategoryActionAndLabel() {
        // A tracking id is set directly on the shared tracker before sending.
        app.analytics.Tracker.getInstance().trackingId = "UA-1";
        app.analytics.Tracker.getInstance().sendEvent(activity, "AppRate", "rate", "5", 0L);

        String hit = hits().get(0);
        // The hit is passed as the failure message, so a mismatch shows the full hit text.
        assertTrue(hit, hit.contains("&ec=AppRate") && hit.contains("&ea=rate") && hit.contains("&el=5"));
    }
}
