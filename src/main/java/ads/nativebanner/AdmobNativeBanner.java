/*
 * Loads a native ad through the Google Mobile Ads AdLoader and hands a finished banner view to an
 * AdapterListener. load copies layout ids, the AdChoices placement, a child-directed flag and an
 * optional alternate unit id from the request extras into fields, then registers load callbacks
 * and an AdListener before it starts the request. Each loaded NativeAd is kept in a field and
 * passed to createNativeAdView, which binds its text and icon into the inflated layout and wraps
 * the result in a root layout. destroy releases whichever stored ads exist, and it shares the
 * instance lock with createNativeAdView.
 */
package ads.nativebanner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Collections;

import ad.log.AdLog;
import app.request.Keyword;
import app.request.RequestData;
import app.request.RequestEntry;

import weightloss.loseweight.workout.fitness.R;

public class AdmobNativeBanner extends BaseBannerAdapter {
    public String adxId;

    /**
     * Default AdChoices placement, used when the extras lack the key; it goes unchanged into
     * NativeAdOptions.
     */
    public int adChoicesPosition = 1;

    /**
     * Defaults that load may replace from the extras; layoutId is passed to createNativeAdView as
     * an argument, while rootLayoutId is read from the field there.
     */
    public int layoutId = R.layout.ad_native_banner;
    public int rootLayoutId = R.layout.ad_native_banner_root;

    /**
     * Set by the load callbacks and released and cleared by destroy.
     */
    public NativeAd appInstallAd;
    public NativeAd contentAd;

    /**
     * Read from the extras and applied as the child-directed tag on the request configuration.
     */
    public boolean forChild;
    public RequestData mediationParams;

    @Override
    public void load(final Activity context, RequestEntry entry, final AdapterListener listener) {
        AdLog.getInstance().logInfo("AdmobNativeBanner:load");

        // If the listener is null an exception is thrown; if only the context or the request is
        // missing, the failure is reported through onAdFailed instead.
        if (context != null && entry.request != null && listener != null) {
            try {
                // step1-Init Mobile Ads SDK.
                AdHelper.initSdk(context);

                // step2-set params
                mediationParams = entry.request;

                Bundle bundle = mediationParams.extras;
                // Without extras the fields keep their current values: the defaults on a fresh
                // instance, or the values left by an earlier load.
                if (bundle != null) {
                    // getBoolean returns false when the key is absent, so the child tag is off by
                    // default.
                    forChild = bundle.getBoolean("ad_for_child");
                    adChoicesPosition = mediationParams.extras.getInt("ad_choices_position", 1);
                    layoutId = mediationParams.extras.getInt("layout_id", R.layout.ad_native_banner);
                    rootLayoutId = mediationParams.extras.getInt("root_layout_id", R.layout.ad_native_banner_root);
                    // The empty default sends the key choice below to mediationParams.key.
                    adxId = mediationParams.extras.getString("adx_id", "");
                }

                final String key;
                // The ad-exchange id replaces the request key only when it is non-empty and the
                // server config turns AdX on; otherwise the key from the request
                // entry is used.
                if (!TextUtils.isEmpty(adxId) && LocaleUtilsPackage.LocaleUtils.isAdxEnabled(context)) {
                    key = adxId;
                } else {
                    key = mediationParams.key;
                }

                // step3-load ad.
                Context content = context.getApplicationContext();
                AdLoader.Builder adLoader = new AdLoader.Builder(content, key);
                NativeAd.OnNativeAdLoadedListener installAdListener = new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        appInstallAd = ad;

                        AdLog.getInstance().logInfo("AdmobNativeBanner:onAppInstallAdLoaded");
                        // createNativeAdView returns null on failure; the listener is then not
                        // called from here.
                        View adView = createNativeAdView(context, layoutId, ad);

                        if (listener != null && adView != null) {
                            listener.onAdLoaded(context, adView);
                        }
                    }
                };
                adLoader.forNativeAd(installAdListener);
                NativeAd.OnNativeAdLoadedListener contentAdListener = new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // Kept so that destroy can release it later.
                        contentAd = ad;

                        AdLog.getInstance().logInfo("AdmobNativeBanner:onContentAdLoaded");
                        View adView = createNativeAdView(context, layoutId, ad);//step4-create view

                        if (listener != null) {
                            listener.onAdLoaded(context, adView);
                        }
                    }
                };
                adLoader.forNativeAd(contentAdListener);
                AdListener adListener = new AdListener() {
                    @Override
                    public void onAdClosed() {
                        AdLog.getInstance().logInfo("AdmobNativeBanner:onAdClosed");
                    }

                    @Override
                    public void onAdLoaded() {
                        AdLog.getInstance().logInfo("AdmobNativeBanner:onAdLoaded");
                    }

                    // A no-fill or error moves the waterfall on to its next entry.
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        AdLog.getInstance().logInfo("AdmobNativeBanner:onAdFailedToLoad " + error);
                        // The listener can be used here without a check because load only creates
                        // these callbacks after confirming it is non-null.
                        listener.onAdFailed(context, new Keyword("AdmobNativeBanner:onAdFailedToLoad " + error));
                    }

                    @Override
                    public void onAdOpened() {
                        AdLog.getInstance().logInfo("AdmobNativeBanner:onAdOpened");

                        if (listener != null) {
                            // Opening the ad is reported to the listener as a click.
                            listener.onAdClicked(context);
                        }
                    }
                };
                adLoader.withAdListener(adListener);

                NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
                // Images are downloaded rather than returned as URLs, so icon.getDrawable in
                // createNativeAdView has a drawable to show.
                optionsBuilder.setRequestMultipleImages(false);
                optionsBuilder.setReturnUrlsForImageAssets(false);
                optionsBuilder.setAdChoicesPlacement(adChoicesPosition);
                optionsBuilder.setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE);
                NativeAdOptions nativeAdOptions = optionsBuilder.build();
                adLoader.withNativeAdOptions(nativeAdOptions);

                // MobileAds.setRequestConfiguration sets a process-wide configuration, so this
                // replaces any earlier one and affects later requests too. When forChild is false
                // the child tag is left unset rather than carried over from a previous load.
                RequestConfiguration.Builder requestBuilder = new RequestConfiguration.Builder();
                requestBuilder.setTestDeviceIds(Collections.singletonList("B3EEABB8EE11C2BE770B684D95219ECB"));
                if (forChild) {
                    requestBuilder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
                }
                MobileAds.setRequestConfiguration(requestBuilder.build());

                // The request starts only after the callbacks, options and configuration are all
                // in place.
                adLoader.build().loadAd(new AdRequest.Builder().build());
            } catch (Throwable e) {
                AdLog.getInstance().logError(e);
                // Any exception during setup is logged and turned into onAdFailed; the listener is
                // known to be non-null in this branch.
                listener.onAdFailed(context, new Keyword("AdmobNativeBanner:load exception, please check log"));
            }
        } else {
            if (listener == null) {
                throw new IllegalArgumentException("AdmobNativeBanner:Please check MediationListener is right.");
            } else {
                listener.onAdFailed(context, new Keyword("AdmobNativeBanner:Please check params is right."));
            }
        }
    }

    /**
     * create ad view
     *
     * @param context  context used to inflate the layouts
     * @param layoutId custom layout id
     * @param nativeAd loaded native ad
     * @return the root layout holding the ad view, or null when there is no ad or building fails
     */
    public synchronized View createNativeAdView(Context context, int layoutId, NativeAd nativeAd) {
        try {
            // Inflated without a parent, so its size comes from the LayoutParams given when it is
            // added below.
            View adLayout = LayoutInflater.from(context).inflate(layoutId, null);
            if (nativeAd != null) {
                NativeAdView nativeView = new NativeAdView(context.getApplicationContext());
                nativeView.addView(adLayout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                // Asset views are found by fixed ids, so a custom layoutId must contain all four.
                // If one is missing, the casts or setText calls below throw, and the method
                // returns null.
                nativeView.setHeadlineView(adLayout.findViewById(R.id.ad_title_textview));
                nativeView.setBodyView(adLayout.findViewById(R.id.ad_describe_textview));
                nativeView.setCallToActionView(adLayout.findViewById(R.id.ad_action_textview));
                nativeView.setIconView(adLayout.findViewById(R.id.ad_icon_imageview));

                // NOTE: For the icon view, we do a null check, because depending on the
                // format of the ads being shown, we might not have this asset.
                TextView headlineView = (TextView) nativeView.getHeadlineView();
                String headline = nativeAd.getHeadline();
                // setText accepts null, so a missing headline, body or call-to-action shows an
                // empty view rather than throwing.
                headlineView.setText(headline);

                TextView bodyView = (TextView) nativeView.getBodyView();
                String body = nativeAd.getBody();
                bodyView.setText(body);

                TextView callToActionView = (TextView) nativeView.getCallToActionView();
                String callToAction = nativeAd.getCallToAction();
                callToActionView.setText(callToAction);

                NativeAd.Image icon = nativeAd.getIcon();
                if (icon != null) {
                    ((ImageView) nativeView.getIconView()).setImageDrawable(icon.getDrawable());
                } else {
                    ((ImageView) nativeView.getIconView()).setVisibility(View.GONE);
                }
                // Called after the asset views are registered, so the SDK can attach its click and
                // impression handling to them.
                nativeView.setNativeAd(nativeAd);

                // Uses the rootLayoutId field rather than a parameter; the root layout must
                // contain the LinearLayout id looked up on the next line.
                View root = LayoutInflater.from(context).inflate(rootLayoutId, null);
                LinearLayout linearLayout = root.findViewById(R.id.ad_native_banner_root_linearLayout);
                linearLayout.addView(nativeView);
                return root;
            }
        } catch (Throwable e) {
            AdLog.getInstance().logError(e);
        }

        // Reached when nativeAd is null or any step above threw.
        return null;
    }

    /**
     * Neither lifecycle hook does any work for this adapter.
     */
    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public synchronized void destroy(Activity ctx) {
        // Each ad is destroyed and its field set to null, so a repeated call does nothing. The
        // lock keeps destroy from running while a view is being built. The ctx argument is not
        // used.
        try {
            if (appInstallAd != null) {
                appInstallAd.destroy();
                appInstallAd = null;
            }
            if (contentAd != null) {
                contentAd.destroy();
                contentAd = null;
            }
        } catch (Throwable e) {
            AdLog.getInstance().logError(e);
        }
    }
}
