/*
 * Wraps a Facebook Audience Network interstitial as a ToggleAdapter for the mediation waterfall.
 * load builds the ad object for the entry's key and attaches an inner listener. That listener
 * forwards load, click, impression and error events to the waterfall's AdapterListener, and any
 * setup failure goes to onAdFailed. show sends the host's LifecycleListener onResume when the ad's
 * b() returns true. onAdDismissed clears the current ad and sends onPause. destroy drops the ad
 * and the waterfall listener, after which isValid is false.
 */
package ad.mediation.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

import ad.facebook.FacebookHelper;
import ad.log.AdLog;
import ad.mediation.adapter.MediationAdapter;
import ad.mediation.adapter.ToggleAdapter;
import ad.mediation.listener.LifecycleListener;
import app.request.Keyword;
import app.request.RequestEntry;

/**
 * Facebook Audience Network interstitial: loaded by the waterfall, shown on demand.
 */
public class FacebookInterstitial extends ToggleAdapter {

    /**
     * Null until load builds it, and null again after onAdDismissed with this ad, or after
     * destroy.
     */
    public com.facebook.ads.l interstitialAd;
    public AdapterListener listener;
    public LifecycleListener lifecycleListener;
    /**
     * Passed to every listener callback. load sets it, and show replaces it with the showing
     * activity, so later callbacks carry that one.
     */
    public Activity activity;

    @Override
    public void load(final Activity activity, RequestEntry entry, final AdapterListener adapterListener) {
        AdLog.getInstance().logInfo("FanInterstitial:load");
        // A missing activity or request with a non-null listener is reported as a failure. A null
        // listener throws instead, because failures can only be reported through it.
        if (activity != null && entry.request != null && adapterListener != null) {
            // Without the Facebook client, as FacebookHelper judges it, the waterfall is told at
            // once and AdLoader moves to its next entry.
            if (FacebookHelper.isFacebookInstalled(activity)) {
                this.activity = activity;
                this.listener = adapterListener;
                // Any Throwable from building or starting the ad becomes onAdFailed plus a logged
                // error, so the waterfall can go on.
                try {
                    interstitialAd = new com.facebook.ads.l(activity.getApplicationContext(), entry.request.key);
                    FacebookInterstitialListener interstitialListener = new FacebookInterstitialListener();
                    // The inner listener reads listener and activity from this adapter, which is
                    // why both are set before the ad is created.
                    interstitialListener.adapter = this;
                    interstitialListener.mediationAd = interstitialAd;
                    interstitialAd.f = interstitialListener;
                    interstitialAd.a();
                } catch (Throwable t) {
                    adapterListener.onAdFailed(activity, new Keyword("FanInterstitial:load exception, please check log"));
                    AdLog.getInstance().logError(t);
                }
            } else {
                adapterListener.onAdFailed(activity, new Keyword("FanInterstitial:Facebook client not install."));
            }
        } else if (adapterListener == null) {
            throw new IllegalArgumentException("FanInterstitial:Please check MediationListener is right.");
        } else {
            adapterListener.onAdFailed(activity, new Keyword("FanInterstitial:Please check params is right."));
        }
    }

    @Override
    public boolean isReady() {
        // Ready only when an ad object exists, its d flag is set, and its e_4 flag is clear.
        return interstitialAd != null && interstitialAd.d && !interstitialAd.e_4;
    }

    @Override
    public boolean isValid() {
        // True from a load that had a listener until destroy clears it.
        return listener != null;
    }

    @Override
    public void show(Activity activity, LifecycleListener lifecycleListener) {
        this.activity = activity;
        this.lifecycleListener = lifecycleListener;
        if (interstitialAd != null && interstitialAd.b() && lifecycleListener != null) {
            lifecycleListener.onResume(activity);
        }
    }

    /**
     * The interstitial was closed: it is spent, and the host hears onPause.
     */
    @Override
    public void onAdDismissed(Object mediationAd) {
        // The identity check means only the current ad object is cleared, but onPause is sent
        // either way.
        if (mediationAd == interstitialAd) {
            interstitialAd = null;
        }
        if (lifecycleListener != null) {
            lifecycleListener.onPause(activity);
        }
    }

    @Override
    public void destroy(Activity activity) {
        // Cleanup errors are only logged, so AdLoader can call destroy on its failure path without
        // an exception escaping.
        try {
            if (interstitialAd != null) {
                interstitialAd.f = null;
                if (interstitialAd.c != null) {
                    interstitialAd.c.h(true);
                    interstitialAd.c = null;
                }
                interstitialAd = null;
            }
            // With listener null, isValid turns false, and each inner callback skips forwarding
            // because it checks listener first.
            listener = null;
            AdLog.getInstance().logInfo("FanInterstitial:destroy");
        } catch (Throwable t) {
            AdLog.getInstance().logError(t);
        }
    }

    /**
     * Passes the interstitial's events to the waterfall's listener; the dismissal reaches the
     * adapter through com.facebook.ads.k_2.
     */
    public class FacebookInterstitialListener implements com.facebook.ads.n {

        /**
         * Filled in by load with this adapter and the ad object it listens to.
         */
        public MediationAdapter adapter;
        public Object mediationAd;

        /**
         * A load reports a null view because an interstitial has nothing to place.
         * InterstitialLoader then keeps this adapter as the one to show.
         */
        @Override
        public void a(Ad ad) {
            AdLog.getInstance().logInfo("FanInterstitial:onAdLoaded");
            if (listener != null) {
                listener.onAdLoaded(activity, null);
            }
        }

        @Override
        public void b(Ad ad) {
            // AdLoader passes a click on as onDestroy to the list's listener.
            AdLog.getInstance().logInfo("FanInterstitial:onAdClicked");
            if (listener != null) {
                listener.onAdClicked(activity);
            }
        }

        @Override
        public void c(Ad ad) {
            AdLog.getInstance().logInfo("FanInterstitial:onLoggingImpression");
            if (listener != null) {
                listener.onAdImpression(activity);
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // The error code d is logged and carried in the failure keyword. AdLoader.onAdFailed
            // then destroys this adapter and tries the next entry.
            AdLog.getInstance().logInfo("FanInterstitial:onError errorCode:" + adError.d);
            if (listener != null) {
                listener.onAdFailed(activity, new Keyword("FanInterstitial:onError, errorCode: " + adError.d));
            }
        }
    }
}
