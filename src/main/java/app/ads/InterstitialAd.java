/*
 * Holds one lazily created interstitial manager and builds its request list: two entries under
 * AdHelper.fourthClassName, orders "h" and "r", reordered by the remote or default interstitial
 * flow. The list carries a lifecycle listener that opens the exercise result page when the ad
 * pauses and logs a click event when the ad is destroyed.
 */
package app.ads;

import android.content.Context;

import app.request.Keyword;
import app.request.RequestData;
import app.request.RequestEntry;
import app.request.RequestList;
import ad.mediation.listener.LifecycleListener;
import ads.nativebanner.AdHelper;
import app.core.Analytics;

import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;

public class InterstitialAd extends InterstitialManager  {

    public static InterstitialAd instance = null;

    public static InterstitialAd getInstance() {

        synchronized (InterstitialAd.class) {

            synchronized (InterstitialAd.class) {

                if(instance == null)
                    instance = new InterstitialAd();

                return instance;
            }
        }
    }

    @Override
    public void clearInstance() {

        instance = null;
    }

    /**
     * Provides a mechanism for loading an interstitial ad.
     *
     * @param context current Context.
     * @return collection of ads.
     */

    public RequestList loadInterstitial(final Context context) {

        LifecycleListener sendListener = new LifecycleListener() {

            @Override
            public void onResume(Context context) {

            }

            @Override
            public void onPause(Context context) {

                // When set, listener must be an ExerciseActivity.InterstitialCallback; any other
                // Listener implementation makes this cast throw ClassCastException.
                if(listener != null)
                    ((ExerciseActivity.InterstitialCallback)listener).exerciseActivity.openResultPage();
            }

            @Override
            public void onFailure(Context context, Keyword keyword) {

            }

            @Override
            public void onDestroy(Context context) {

                Analytics.sendAdEvent(context, "InterstitialAD", "Full Screen", "click", "运动结束");

            }
        };

        RequestList ads = new RequestList(sendListener);
        ads.add(new RequestEntry(AdHelper.fourthClassName, "h", new RequestData("ca-app-pub-XXXXXXXXXXXXXXXX/1111111111")));
        ads.add(new RequestEntry(AdHelper.fourthClassName, "r", new RequestData("ca-app-pub-XXXXXXXXXXXXXXXX/2222222222")));

        AdSelector selector = new AdSelector();
        // Sorts in place and the return value is unused; with the default flow "a-i-h" precedes
        // "a-i-r", so the "h" entry stays first.
        selector.sortInterstitialAds(context, ads);

        return ads;
    }
}
