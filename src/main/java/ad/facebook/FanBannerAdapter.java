/*
 * Loads a Facebook AdView banner for one request and relays its outcome to an AdapterListener.
 * load checks its arguments and FacebookHelper, picks a banner size from the screen size class,
 * builds the view with the request key, attaches a listener, then starts loading. destroy detaches
 * that listener and releases the view; resume and pause do nothing.
 */
package ad.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ad.log.AdLog;
import ad.mediation.adapter.BannerAdapter;
import app.request.Keyword;
import app.request.RequestData;
import app.request.RequestEntry;

public class FanBannerAdapter extends BannerAdapter {

    /**
     * Holds the request from the latest load; its key is passed to the AdView constructor.
     */
    public RequestData placement;
    /**
     * Stays null until load reaches view creation, and is null again after destroy.
     */
    public AdView adView = null;

    @Override
    public void load(Activity activity, RequestEntry entry, AdapterListener adapterListener) {
        AdLog.getInstance().logInfo("FanBanner:load");
        // Bad input fails through adapterListener when one exists; a null adapterListener has
        // nowhere to report, so it throws instead.
        if (activity != null && entry.request != null && adapterListener != null) {
            if (FacebookHelper.isFacebookInstalled(activity)) {
                placement = entry.request;
                try {
                    // Masking with 15 keeps the SCREENLAYOUT_SIZE bits, where 3 is LARGE and 4 is
                    // XLARGE. For example, 0x12 & 15 = 2 (NORMAL), which picks AdSize.a.
                    int screenLayout = activity.getApplicationContext().getResources().getConfiguration().screenLayout & 15;
                    AdSize size;

                    // large and xlarge screens get the taller banner
                    if (screenLayout != 4 && screenLayout != 3) {
                        size = AdSize.a;

                    } else {
                        size = AdSize.b;
                    }
                    adView = new AdView(activity.getApplicationContext(), placement.key, size);
                    // The callbacks capture activity and adapterListener from this load call.
                    // onError reports the error's d field inside a Keyword.
                    adView.setAdListener(new AdListener() {

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            AdLog.getInstance().logInfo("FanBanner:onError errorCode:" + adError.d);
                            if (adapterListener != null) {
                                adapterListener.onAdFailed(activity, new Keyword("FanBanner:onError, errorCode: " + adError.d));
                            }
                        }

                        @Override
                        public void a(Ad ad) {
                            if (adapterListener != null) {
                                adapterListener.onAdLoaded(activity, adView);
                            }
                            AdLog.getInstance().logInfo("FanBanner:onAdLoaded");
                        }

                        @Override
                        public void b(Ad ad) {
                            AdLog.getInstance().logInfo("FanBanner:onAdClicked");
                            if (adapterListener != null) {
                                adapterListener.onAdClicked(activity);
                            }
                        }

                        @Override
                        public void c(Ad ad) {
                            AdLog.getInstance().logInfo("FanBanner:onLoggingImpression");
                        }
                    });
                    // starts loading the banner
                    adView.d.j(null);
                } catch (Throwable t) {
                    adapterListener.onAdFailed(activity, new Keyword("FanBanner:load exception, please check log"));
                    AdLog.getInstance().logError(t);
                }
            } else {
                // No listed app is installed, so the adapter fails at once without creating a
                // view.
                adapterListener.onAdFailed(activity, new Keyword("FanBanner:Facebook client not install."));
            }

        } else if (adapterListener == null) {
            throw new IllegalArgumentException("FanBanner:Please check MediationListener is right.");
        } else {
            adapterListener.onAdFailed(activity, new Keyword("FanBanner:Please check params is right."));
        }
    }



    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    /**
     * The listener is cleared before adView.a(), so no later callback reaches adapterListener. A
     * second call finds adView null and only logs. Errors are logged, never thrown.
     */
    @Override
    public void destroy(Activity activity) {
        try {
            if (adView != null) {
                adView.setAdListener(null);
                adView.a();
                adView = null;
            }
            AdLog.getInstance().logInfo("FanBanner:destroy");

        } catch (Throwable t) {
            AdLog.getInstance().logError(t);
        }
    }
}
