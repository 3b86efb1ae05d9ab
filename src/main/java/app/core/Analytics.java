package app.core;

import android.content.Context;

import com.google.android.gms.internal.gtm.zzfu;

import java.util.Random;

import org.json.JSONObject;

import e.e.b.c.b.b_2;
import e.e.b.c.b.c_2;
import e.e.b.c.b.d_2;
import e.e.b.c.b.e_2;
import e.e.b.c.b.g_2;

public class Analytics {
    public static Analytics instance;
    public g_2 tracker;
    public b_2 trackerHelper;
    public static Random random = new Random();

    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }


    /**
     * Screen views are sampled at 1 in 1000, with no per-screen override.
     */
    public static void sendScreenView(Context context, String screenName) {
        if (random.nextInt(1000) == 0) {
            Analytics analytics = Analytics.getInstance();
            if (analytics != null && analytics.isEnabled(context)) {
                try {
                    g_2 tracker = analytics.getTracker(context);
                    tracker.f("&cd", screenName);
                    tracker.b(new e_2().a());
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The two native card types are reported under shorter names so their events group with other
     * events from the same network.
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
        // Sampling happens first, so most calls return before any tracker work or config lookup.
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
            d_2 event = new c_2();
            // The rate suffix, for example "Setting (1/100)", lets reported counts be scaled back
            // up. It reads "(1/null)" for unlisted categories.
            event.b("&ec", category + " (1/" + String.valueOf(EventSampleRates.eventSampleRates.get(category)) + ")");
            event.b("&ea", action);
            event.b("&el", label);
            analytics.getTracker(context).b(event.a());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public static void sendException(Context context, String category, Throwable error, boolean isFatal) {
        // Exceptions are sampled at 1 in 100. c_2.p runs before the enabled check, so it is called
        // even when reporting is disabled.
        if (new Random().nextInt(100) == 0) {
            g.z.q.b.c1.n.z1.c_2.p(context, error, false);
            Analytics analytics = Analytics.getInstance();

            if (analytics == null || !analytics.isEnabled(context)) {
                return;
            }

            try {
                d_2 crash = new c_2();
                crash.b("&ec", category + ":" + error.getMessage());
                crash.b("&ni", zzfu.zzc(isFatal));
                analytics.getTracker(context).b(crash.a());
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                error.printStackTrace();
            }
        }
    }

    /**
     * Reporting is on unless the config holds enable_GA with a value other than 1. A null context,
     * empty config or parse failure leaves it enabled.
     */
    public final boolean isEnabled(Context context) {
        boolean bool = true;
        if (context != null) {
            String info = e.e.b.d.a.L2(context);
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
     * The helper is fetched again on every call, but the tracker is created only once and reused.
     */
    public final g_2 getTracker(Context context) {
        trackerHelper = b_2.a(context.getApplicationContext());
        if (tracker == null) {
            tracker = trackerHelper.b("UA-XXXXXXXXX-X");
        }
        return tracker;
    }
}
