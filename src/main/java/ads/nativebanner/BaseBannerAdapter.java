/*
 * Loads an AdMob banner for the mediation waterfall, using the request key as the ad unit id at
 * the standard banner size. The AdView is kept so the host can pause, resume and destroy it. Its
 * load result, opening and impression are forwarded to the waterfall's AdapterListener.
 */
package ads.nativebanner;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ad.log.AdLog;
import ad.mediation.adapter.BannerAdapter;
import app.request.Keyword;
import app.request.RequestEntry;

/**
 * AdMob banner ("a-b" keys): the request key is the ad unit id.
 */
public class BaseBannerAdapter extends BannerAdapter {

    public AdView adView;

    @Override
    public void load(final Activity activity, RequestEntry entry, final AdapterListener listener) {
        AdLog.getInstance().logInfo("BaseBannerAdapter:load");
        // A missing activity or request is reported as a failure straight away, so the waterfall
        // goes on to its next entry.
        if (activity == null || entry.request == null) {
            listener.onAdFailed(activity, new Keyword("BaseBannerAdapter:Please check params is right."));
            return;
        }
        AdHelper.initSdk(activity);
        // The view is built on the application context. The same view is handed to the waterfall
        // on load, and AdLoader keeps it as loadedAd.
        final AdView view = new AdView(activity.getApplicationContext());
        adView = view;
        view.setAdUnitId(entry.request.key);
        view.setAdSize(AdSize.BANNER);
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded(activity, view);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                listener.onAdFailed(activity, new Keyword("BaseBannerAdapter:onAdFailedToLoad " + error));
            }

            @Override
            public void onAdOpened() {
                listener.onAdClicked(activity);
            }

            @Override
            public void onAdImpression() {
                listener.onAdImpression(activity);
            }
        });
        view.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void resume() {
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void pause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void destroy(Activity activity) {
        // Nulling the field after destroy makes later pause, resume and destroy calls do nothing.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
