/*
 * Singleton AdManager whose native request list mixes four entries: placement "a" and
 * VkAdHelper.nativeId, both with order "n", plus AdHelper.thirdClassName with orders "h" and "r".
 * The native flow then orders these entries.
 */
package app.ads;

import android.content.Context;

import app.request.RequestData;
import app.request.RequestEntry;
import app.request.RequestList;
import ad.mediation.listener.ViewShownListener;
import ads.nativebanner.AdHelper;
import ad.vk.VkAdHelper;

public class MixedNativeAd extends AdManager {

    public static MixedNativeAd instance = null;

    public static MixedNativeAd getInstance() {

        synchronized (MixedNativeAd.class) {

            synchronized (MixedNativeAd.class) {

                if(instance == null)
                    instance = new MixedNativeAd();

                return instance;
            }
        }
    }

    @Override
    public RequestList createAdList(Context context, ViewShownListener loadCallback) {

        RequestList ads = new RequestList(loadCallback);

        ads.add(new RequestEntry("a", "n", new RequestData("YOUR_FACEBOOK_PLACEMENT_ID")));
        ads.add(new RequestEntry(VkAdHelper.nativeId, "n", new RequestData("YOUR_VK_SLOT_ID")));
        ads.add(new RequestEntry(AdHelper.thirdClassName, "h", new RequestData("ca-app-pub-XXXXXXXXXXXXXXXX/1111111111")));
        ads.add(new RequestEntry(AdHelper.thirdClassName, "r", new RequestData("ca-app-pub-XXXXXXXXXXXXXXXX/1111111111")));

        AdSelector selector = new AdSelector();
        // The nativeId entry is requested only by the "vk" token, and any entry no flow token
        // requests is removed from the list.
        selector.sortNativeAds(context, ads);

        return ads;
    }
}
