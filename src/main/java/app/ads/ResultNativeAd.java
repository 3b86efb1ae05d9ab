/*
 * Singleton AdManager for native ads drawn with result_native_ad_layout. Two thirdClassName
 * entries, orders "h" and "r", each store that layout_id in their RequestData extras before the
 * native flow orders them.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

import app.request.RequestData;
import app.request.RequestEntry;
import app.request.RequestList;
import ad.mediation.listener.ViewShownListener;
import ads.nativebanner.AdHelper;
import weightloss.loseweight.workout.fitness.R;

public class ResultNativeAd extends AdManager {

    public static ResultNativeAd instance = null;

    @Override
    public RequestList createAdList(Context context, ViewShownListener loadCallback) {

        RequestList ads = new RequestList(loadCallback);

        RequestData bundle1 = new RequestData("ca-app-pub-XXXXXXXXXXXXXXXX/1111111111");
        bundle1.extras.putInt("layout_id", R.layout.result_native_ad_layout);
        ads.add(new RequestEntry(AdHelper.thirdClassName, "h", bundle1));

        RequestData bundle2 = new RequestData("ca-app-pub-XXXXXXXXXXXXXXXX/1111111111");
        bundle2.extras.putInt("layout_id", R.layout.result_native_ad_layout);
        ads.add(new RequestEntry(AdHelper.thirdClassName, "r", bundle2));

        Bundle facebook_bundle = new Bundle();
        facebook_bundle.putInt("layout_id", R.layout.result_native_ad_layout);

        AdSelector selector = new AdSelector();
        // With the default native flow "a-n-h" precedes "a-n-r", so the "h" entry comes first; a
        // flow without a-n tokens leaves this list empty.
        selector.sortNativeAds(context, ads);

        return ads;
    }

    public static ResultNativeAd getInstance() {

        synchronized (ResultNativeAd.class) {

            synchronized (ResultNativeAd.class) {

                if(instance == null)
                    instance = new ResultNativeAd();

                return instance;
            }
        }
    }


}
