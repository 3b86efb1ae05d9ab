/*
 * Supplies the same two-entry native ad request list as the card manager, but its listener only
 * reports the load time. The delivered view is not placed anywhere by this class. There is no
 * secondary request list, and notifyAdCallback forwards to the AdCallback given at construction.
 */
package ads.funny;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.ads.AdSelector;
import app.core.Analytics;

import app.request.Keyword;
import app.request.RequestData;
import app.request.RequestEntry;
import app.request.RequestList;
import ad.mediation.listener.ViewShownListener;
import ads.nativebanner.AdHelper;

public class PlainAdManager extends FunnyAdManager {

    public AdCallback callback;
    public long createTime;
    public PlainAdManager(Context context, AdCallback callback) {
        // Sets the inherited context, which buildPrimaryAd passes to AdSelector.sortNativeAds.
        this.context = context;
        this.callback = callback;
        createTime = System.currentTimeMillis();
    }

    @Override
    public void notifyAdCallback() {
        if (null != callback) {
            callback.onAdFinished();
        }
    }

    @Override
    public RequestList buildPrimaryAd() {
        // build ad
        RequestList requests = null;

        requests = new RequestList(new ViewShownListener() {
            @Override
            public void onViewShown(Context context, final View view) {
                // Elapsed milliseconds since construction, e.g. a view shown 1800 ms later sends
                // "1800".
                Analytics.sendEvent(context, "funny Ad 加载时间", "Result", "" + (System.currentTimeMillis() - PlainAdManager.this.createTime));
            }

            @Override
            public void onFailure(Context context, Keyword data) {
                Log.e("ad_log", data.toString());
            }

            @Override
            public void onDestroy(Context context) {

            }
        });
        String className = AdHelper.thirdClassName;
        requests.add(new RequestEntry(className, "h",
                new RequestData("YOUR_ADMOB_UNIT_ID_H")));
        requests.add(new RequestEntry(className, "r",
                new RequestData("YOUR_ADMOB_UNIT_ID_R")));
        new AdSelector().sortNativeAds(context, requests);

        return requests;
    }

    @Override
    public RequestList buildSecondaryAd() {
        // showAd requests this only when funny_ads_type is non-zero.
        return null;
    }
}
