/*
 * Separate singleton with the same request list as ResultNativeAd: two thirdClassName entries, "h"
 * and "r", using result_native_ad_layout. Each class has its own static instance and its own
 * AdManager fields, so the two load and show ads independently.
 */
package app.ads;

import android.content.Context;

import app.request.RequestData;
import app.request.RequestEntry;
import app.request.RequestList;
import ad.mediation.listener.ViewShownListener;
import ads.nativebanner.AdHelper;
import weightloss.loseweight.workout.fitness.R;

public class ResultNativeAdTwo extends AdManager {

    public static ResultNativeAdTwo instance = null;

    public static ResultNativeAdTwo getInstance() {

        synchronized (ResultNativeAdTwo.class) {

            if(instance == null)
                instance = new ResultNativeAdTwo();

            return instance;
        }
    }

    @Override
    public RequestList createAdList(Context context, ViewShownListener loadCallback) {

        RequestList ads = new RequestList(loadCallback);

        RequestData bundle1 = new RequestData("ca-app-pub-XXXXXXXXXXXXXXXX/1111111111");
        bundle1.extras.putInt("layout_id", R.layout.result_native_ad_layout);
        ads.add(new RequestEntry(AdHelper.thirdClassName, "h", bundle1));

        RequestData bundle2 = new RequestData("ca-app-pub-XXXXXXXXXXXXXXXX/1111111111");
        bundle2.extras.putInt("layout_id", R.layout.result_native_ad_layout);
        ads.add(new RequestEntry(AdHelper.thirdClassName, "r", bundle2));

        AdSelector selector = new AdSelector();
        // Reorders in place; entries not requested by the native flow are dropped.
        selector.sortNativeAds(context, ads);

        return ads;
    }

}
