/*
 * Sends sampled Google Analytics hits (screen views, events and exceptions) through one shared
 * tracker, each gated on an enable_GA flag read from a JSON config. Each static send first draws a
 * random number, so most calls do nothing. Only a call that passes the draw checks isEnabled, then
 * builds the hit and sends it through getTracker. EventSampleRates supplies the per-category rates
 * for sendEvent. Failures while sending, Errors included, are printed and swallowed, so reporting
 * never throws into callers.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.internal.gtm.zzfu;

import java.util.Random;

import org.json.JSONObject;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Analytics {
    public static Analytics instance;
    public Tracker tracker;
    public GoogleAnalytics trackerHelper;
    public static Random random = new Random();

    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }


    public static void sendScreenView(Context context, String screenName) {
        // nextInt(1000) is 0 with probability 1/1000, so about one screen view in a thousand is
        // sent.
        if (random.nextInt(1000) == 0) {
            Analytics analytics = Analytics.getInstance();
            if (analytics != null && analytics.isEnabled(context)) {
                try {
                    Tracker tracker = analytics.getTracker(context);
                    tracker.set("&cd", screenName);
                    tracker.send(new HitBuilders.ScreenViewBuilder().build());
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The two native-card types are shortened first, so ("Admob Native Card", "home", "show", s)
     * becomes action "Admob_home_show" in category Advertising statistics, which is sampled 1 in
     * 10.
     */
    public static void sendAdEvent(Context context, String adType, String position, String eventName, String status) {
        if (adType.equalsIgnoreCase("Fan Native Card")) {
            adType = "Fan";
        } else if (adType.equalsIgnoreCase("Admob Native Card")) {
            adType = "Admob";
        }
        sendEvent(context, "Advertising statistics", adType + "_" + position + "_" + eventName, status);
    }

    public static void sendEvent(Context context, String category, String action, String label) {
        boolean sampled;
        // A category with rate N is sent when nextInt(N) returns 0: rate 1 always passes, and rate
        // 100 passes about once per hundred. Unlisted categories use 1 in 1000.
        if (EventSampleRates.eventSampleRates.containsKey(category)) {
            sampled = new Random().nextInt(EventSampleRates.eventSampleRates.get(category)) == 0;
        } else {
            sampled = new Random().nextInt(1000) == 0;
        }

        if (!sampled) {
            return;
        }

        Analytics analytics = Analytics.getInstance();
        if (analytics == null || !analytics.isEnabled(context)) {
            return;
        }

        try {
            HitBuilders.HitBuilder<?> event = new HitBuilders.EventBuilder();
            // The rate is appended to the category so reports can be scaled back, as in Splash
            // (1/100). An unlisted category gets (1/null), since the map lookup returns null.
            event.set("&ec", category + " (1/" + String.valueOf(EventSampleRates.eventSampleRates.get(category)) + ")");
            event.set("&ea", action);
            event.set("&el", label);
            analytics.getTracker(context).send(event.build());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public static void sendException(Context context, String category, Throwable error, boolean isFatal) {
        // Exceptions are sampled at 1 in 100. TimeUtils.logException runs before the enabled check, so it is called
        // even when reporting is disabled.
        if (new Random().nextInt(100) == 0) {
            app.util.TimeUtils.logException(context, error, false);
            Analytics analytics = Analytics.getInstance();

            if (analytics == null || !analytics.isEnabled(context)) {
                return;
            }

            try {
                HitBuilders.HitBuilder<?> crash = new HitBuilders.ExceptionBuilder();
                crash.set("&exd", category + ":" + error.getMessage());
                crash.set("&exf", zzfu.zzc(isFatal));
                analytics.getTracker(context).send(crash.build());
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Defaults to true: a null context, an empty config, a missing enable_GA key or a parse error
     * all leave reporting on. Reporting is off only when enable_GA is present and not 1.
     */
    public final boolean isEnabled(Context context) {
        boolean bool = true;
        if (context != null) {
            String info = LocaleUtilsPackage.LocaleUtils.getConfigJson(context);
            if (!info.equals("")) {
                try {
                    JSONObject json = new JSONObject(info);
                    if (json.has("enable_GA")) {
                        int enableGA = json.getInt("enable_GA");
                        bool = enableGA == 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bool;
    }

    /**
     * The GoogleAnalytics handle is fetched on each call, but the tracker is created on the first
     * call and reused afterwards.
     */
    public final Tracker getTracker(Context context) {
        trackerHelper = GoogleAnalytics.getInstance(context.getApplicationContext());
        if (tracker == null) {
            tracker = trackerHelper.newTracker("UA-XXXXXXXXX-X");
        }
        return tracker;
    }
}
