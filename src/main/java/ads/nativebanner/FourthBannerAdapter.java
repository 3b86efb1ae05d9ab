/*
 * Loads an AdMob interstitial for the mediation waterfall and shows it once on demand. load stores
 * the waterfall listener and keeps the ad from the load callback, reporting onAdLoaded with no
 * view or else the load error. show takes the ad out of interstitialAd, so isReady turns false.
 * The ad's show and dismiss events reach the host's LifecycleListener as onResume and onPause, and
 * its clicks reach the waterfall listener.
 */
package ads.nativebanner;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ad.log.AdLog;
import ad.mediation.adapter.ToggleAdapter;
import ad.mediation.listener.LifecycleListener;
import app.request.Keyword;
import app.request.RequestEntry;

/**
 * AdMob interstitial ("a-i" keys): loaded by the waterfall, shown on demand.
 */
public class FourthBannerAdapter extends ToggleAdapter {

    public InterstitialAd interstitialAd;
    public AdapterListener listener;

    @Override
    public void load(final Activity activity, RequestEntry entry, final AdapterListener listener) {
        AdLog.getInstance().logInfo("FourthBannerAdapter:load");
        // The listener is stored before the parameter check, so isValid stays true after a failed
        // load until destroy runs. AdLoader calls destroy on every failure.
        this.listener = listener;
        if (activity == null || entry.request == null) {
            listener.onAdFailed(activity, new Keyword("FourthBannerAdapter:Please check params is right."));
            return;
        }
        AdHelper.initSdk(activity);
        InterstitialAd.load(activity.getApplicationContext(), entry.request.key, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // Keeping the ad here is what lets show work, since isReady looks only at this
                // field.
                interstitialAd = ad;
                listener.onAdLoaded(activity, null);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                listener.onAdFailed(activity, new Keyword("FourthBannerAdapter:onAdFailedToLoad " + error));
            }
        });
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null;
    }

    @Override
    public boolean isValid() {
        return listener != null;
    }

    @Override
    public void show(final Activity activity, final LifecycleListener lifecycleListener) {
        // show needs a loaded ad. InterstitialLoader calls it only after isReady is true, and
        // otherwise ad would be null here.
        InterstitialAd ad = interstitialAd;
        // An interstitial is shown once.
        interstitialAd = null;
        // The callback is attached before ad.show, so it is in place when the ad opens.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (lifecycleListener != null) {
                    lifecycleListener.onResume(activity);
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (lifecycleListener != null) {
                    lifecycleListener.onPause(activity);
                }
            }

            // Clicks go to the waterfall listener, which is null after destroy, in which case the
            // click is dropped.
            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked(activity);
                }
            }
        });
        ad.show(activity);
    }

    @Override
    public void destroy(Activity activity) {
        // This drops only an ad that has not been shown. An ad already shown is held by its own
        // callback.
        interstitialAd = null;
        listener = null;
    }
}
