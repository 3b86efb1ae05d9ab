/*
 * Samples analytics events and sends the ones that pass to Google Analytics as event hits. Each
 * call passes the sample only one time in a hundred. It then reads an "extends_data" JSON string
 * from the "ServerConfig" preferences, where enable_GA can turn sending off. A static instance,
 * created on the first call that passes the sample, holds the GoogleAnalytics handle and one
 * Tracker that is reused for later hits.
 */
package app.analytics2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Random;

import org.json.JSONObject;

public class EventReporter {
    public GoogleAnalytics appTracker;
    public Tracker tracker;
    public static EventReporter instance;

    public static void reportEvent(Context context, String category, String action, String label) {
        // Only one event in a hundred is sent
        Random mRandom = new Random();
        // nextInt(100) gives 0 to 99, so only a draw of 0 goes on; a draw of 57, for example,
        // returns at once.
        int result = mRandom.nextInt(100);
        if (result != 0) {
            return;
        }
        if (instance == null) {
            instance = new EventReporter();
        }
        if (instance == null) {
            return;
        }
        SharedPreferences serverConfigPreferences;
        try {
            serverConfigPreferences = context.getSharedPreferences("ServerConfig", Context.MODE_PRIVATE);
        } catch (NullPointerException e) {
            e.printStackTrace();
            serverConfigPreferences = context.getSharedPreferences("ServerConfig", Context.MODE_PRIVATE);
        }
        String extendsData = serverConfigPreferences.getString("extends_data", "");
        // Sending stays on when the preference is empty, not valid JSON or lacks enable_GA; only
        // an enable_GA read as an int other than 1 turns it off.
        boolean enableGB = true;
        JSONObject extendsObject;
        if (!extendsData.equals("")) {
            try {
                extendsObject = new JSONObject(extendsData);
                if (extendsObject.has("enable_GA")) {
                    enableGB = extendsObject.getInt("enable_GA") == 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (enableGB) {
            try {
                // Marks the category as sampled: a category X is sent as "X (1/100)".
                category = category + " (1/100)";
                HitBuilders.HitBuilder<?> eventBuilder = new HitBuilders.EventBuilder();
                // &ec, &ea and &el are the Measurement Protocol keys for event category, action
                // and label.
                eventBuilder.set("&ec", category);
                eventBuilder.set("&ea", action);
                eventBuilder.set("&el", label);
                // The handle is fetched again for every sent hit, but the tracker is created only
                // once and kept on the instance.
                instance.appTracker = GoogleAnalytics.getInstance(context.getApplicationContext());
                if (instance.tracker == null) {
                    instance.tracker = instance.appTracker.newTracker((String) null);
                }
                instance.tracker.send(eventBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            }
        }
    }
}
