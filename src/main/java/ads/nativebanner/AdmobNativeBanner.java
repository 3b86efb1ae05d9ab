package ads.nativebanner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import e.e.b.c.a.d0;
import e.e.b.c.a.d_2;
import e.e.b.c.a.w.a.a3;
import e.e.b.c.a.w.a.h2;
import e.e.b.c.a.w.a.i0;
import e.e.b.c.a.w.a.i2;
import e.e.b.c.a.w.a.k_2;
import e.e.b.c.a.w.a.p3;
import e.e.b.c.a.w.a.r;
import e.e.b.c.a.w.a.s;
import e.e.b.c.a.w.a.x3;
import e.e.b.c.a.w.a.z2;
import e.e.b.c.a.z.c_2;
import e.e.b.c.a.z.e_2;
import e.e.b.c.e.n.n;
import e.e.b.c.i.a.cv;
import e.e.b.c.i.a.d70;
import e.e.b.c.i.a.de0;
import e.e.b.c.i.a.e70;
import e.e.b.c.i.a.fw;
import e.e.b.c.i.a.g70;
import e.e.b.c.i.a.i40;
import e.e.b.c.i.a.rd0;
import e.e.b.c.i.a.rt;

import ad.log.AdLog;
import app.request.Keyword;
import app.request.RequestData;
import app.request.RequestEntry;
import ad.mediation.adapter.AdapterListener;

import weightloss.loseweight.workout.fitness.R;

public class AdmobNativeBanner extends BaseBannerAdapter {
    public String adxId;

    public int adChoicesPosition = 1;

    public int layoutId = R.layout.ad_native_banner;
    public int rootLayoutId = R.layout.ad_native_banner_root;

    public c_2 appInstallAd;
    public c_2 contentAd;

    public boolean forChild;
    public RequestData mediationParams;

    @Override
    public void load(final Activity context, RequestEntry entry, final AdapterListener listener) {
        AdLog.getInstance().logInfo("AdmobNativeBanner:load");

        // With a null activity, request or listener nothing is loaded; a missing listener throws,
        // while a missing activity or request is reported through onAdFailed.
        if (context != null && entry.request != null && listener != null) {
            try {
                // step1-Init Mobile Ads SDK.
                AdHelper.initSdk(context);

                // step2-set params
                mediationParams = entry.request;

                Bundle bundle = mediationParams.extras;
                // Without an extras bundle every option keeps its field value, so a second load on
                // the same instance reuses whatever the previous bundle set rather than the
                // defaults.
                if (bundle != null) {
                    forChild = bundle.getBoolean("ad_for_child");
                    adChoicesPosition = mediationParams.extras.getInt("ad_choices_position", 1);
                    layoutId = mediationParams.extras.getInt("layout_id", R.layout.ad_native_banner);
                    rootLayoutId = mediationParams.extras.getInt("root_layout_id", R.layout.ad_native_banner_root);
                    // An absent adx_id yields an empty string, which the key choice below treats
                    // as not set.
                    adxId = mediationParams.extras.getString("adx_id", "");
                }

                final String key;
                // The ad-exchange id replaces the request key only when it is non-empty and the
                // e.e.b.d.a.q3 check on the activity passes; otherwise the key from the request
                // entry is used.
                if (!TextUtils.isEmpty(adxId) && e.e.b.d.a.q3(context)) {
                    key = adxId;
                } else {
                    key = mediationParams.key;
                }

                // step3-load ad.
                Context content = context.getApplicationContext();
                n.k(content, "context cannot be null");
                k_2 builder = new k_2(r.a.c, content, key, new i40());
                i0 adLoader = (i0) builder.d(content, false);
                // Both listeners are registered with the same wrapper type, so whichever is
                // invoked stores its ad in its own field and hands the built view to the listener.
                c_2.c_3 installAdListener = new c_2.c_3() {
                    @Override
                    public void a(c_2 ad) {
                        appInstallAd = ad;

                        AdLog.getInstance().logInfo("AdmobNativeBanner:onAppInstallAdLoaded");
                        View adView = createNativeAdView(context, layoutId, ad);

                        // createNativeAdView returns null when inflation or binding fails; this
                        // listener skips the callback then, whereas the content listener below
                        // passes the null view on.
                        if (listener != null && adView != null) {
                            listener.onAdLoaded(context, adView);
                        }
                    }
                };
                try {
                    adLoader.C2(new g70(installAdListener));
                } catch (RemoteException e) {
                    de0.h("Failed to add google native ad listener", e);
                }
                c_2.c_3 contentAdListener = new c_2.c_3() {
                    @Override
                    public void a(c_2 ad) {
                        contentAd = ad;

                        AdLog.getInstance().logInfo("AdmobNativeBanner:onContentAdLoaded");
                        View adView = createNativeAdView(context, layoutId, ad);//step4-create view

                        if (listener != null) {
                            listener.onAdLoaded(context, adView);
                        }
                    }
                };
                try {
                    adLoader.C2(new g70(contentAdListener));
                } catch (RemoteException e) {
                    de0.h("Failed to add google native ad listener", e);
                }
                e.e.b.c.a.c_2 adListener = new e.e.b.c.a.c_2() {
                    @Override
                    public void onAdClosed() {
                        AdLog.getInstance().logInfo("AdmobNativeBanner:onAdClosed");
                    }

                    @Override
                    public void onAdLoaded() {
                        AdLog.getInstance().logInfo("AdmobNativeBanner:onAdLoaded");
                    }

                    // Opening the ad is the only event forwarded as a click; close and load events
                    // are logged only.
                    @Override
                    public void onAdOpened() {
                        AdLog.getInstance().logInfo("AdmobNativeBanner:onAdOpened");

                        if (listener != null) {
                            listener.onAdClicked(context);
                        }
                    }
                };
                try {
                    adLoader.P0(new p3(adListener));
                } catch (RemoteException e) {
                    de0.h("Failed to set AdListener.", e);
                }

                e.e.b.c.a.s.e_2.a optionsBuilder = new e.e.b.c.a.s.e_2.a();
                optionsBuilder.g = false;
                optionsBuilder.a = false;
                // The AdChoices position comes from the extras and defaults to 1 when absent.
                optionsBuilder.f = adChoicesPosition;
                optionsBuilder.c = 2;
                e.e.b.c.a.s.e_2 nativeAdOptions = new e.e.b.c.a.s.e_2(optionsBuilder);
                try {
                    adLoader.w0(new fw(nativeAdOptions));
                } catch (RemoteException e) {
                    de0.h("Failed to specify native ad options", e);
                }

                h2 requestBuilder = new h2();
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                // The child flag is set on the request only when true, so a false value leaves the
                // builder's default untouched.
                if (forChild) {
                    requestBuilder.k = true;
                }

                // If building the loader fails remotely, a fallback loader is built from a
                // placeholder delegate so the request path below still runs.
                d_2 adLoader1;
                try {
                    adLoader1 = new d_2(content, adLoader.e(), x3.a);
                } catch (RemoteException e) {
                    de0.e("Failed to build AdLoader.", e);
                    adLoader1 = new d_2(content, new z2(new a3()), x3.a);
                }

                i2 adRequest = new i2(requestBuilder);
                rt.c(adLoader1.b);
                // When both flags are on, the request is handed to a background executor and this
                // method returns at once; otherwise it is sent on the calling thread.
                if (((Boolean) cv.c.e()).booleanValue()) {
                    if (((Boolean) s.a.d.a(rt.E7)).booleanValue()) {
                        rd0.b.execute(new d0(adLoader1, adRequest));
                        return;
                    }
                }
                try {
                    adLoader1.c.q3(adLoader1.a.a(adLoader1.b, adRequest));
                } catch (RemoteException e) {
                    de0.e("Failed to load ad.", e);
                }
            } catch (Throwable e) {
                AdLog.getInstance().logError(e);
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
    public synchronized View createNativeAdView(Context context, int layoutId, c_2 nativeAd) {
        try {
            View adLayout = LayoutInflater.from(context).inflate(layoutId, null);
            // With a null ad the inflated layout is discarded and null is returned.
            if (nativeAd != null) {
                e_2 nativeView = new e_2(context.getApplicationContext());
                nativeView.addView(adLayout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                nativeView.setHeadlineView(adLayout.findViewById(R.id.ad_title_textview));
                nativeView.setBodyView(adLayout.findViewById(R.id.ad_describe_textview));
                nativeView.setCallToActionView(adLayout.findViewById(R.id.ad_action_textview));
                nativeView.setIconView(adLayout.findViewById(R.id.ad_icon_imageview));

                // NOTE: For the icon view, we do a null check, because depending on the
                // format of the ads being shown, we might not have this asset.
                TextView headlineView = (TextView) nativeView.getHeadlineView();
                // The cast assumes the loaded ad is always an e70; any other type throws and is
                // caught below, returning null.
                e70 adData = (e70) nativeAd;
                String headline;
                // Each text asset falls back to null on a remote failure, which leaves its
                // TextView empty instead of aborting the whole view.
                try {
                    headline = adData.a.F();
                } catch (RemoteException e) {
                    de0.e("", e);
                    headline = null;
                }
                headlineView.setText(headline);

                TextView bodyView = (TextView) nativeView.getBodyView();
                String body;
                try {
                    body = adData.a.C();
                } catch (RemoteException e) {
                    de0.e("", e);
                    body = null;
                }
                bodyView.setText(body);

                TextView callToActionView = (TextView) nativeView.getCallToActionView();
                String callToAction;
                try {
                    callToAction = adData.a.y();
                } catch (RemoteException e) {
                    de0.e("", e);
                    callToAction = null;
                }
                callToActionView.setText(callToAction);

                d70 icon = adData.c;
                // Ads without an icon asset hide the icon view so the layout does not keep an
                // empty image slot.
                if (icon != null) {
                    ((ImageView) nativeView.getIconView()).setImageDrawable(icon.b);
                } else {
                    ((ImageView) nativeView.getIconView()).setVisibility(View.GONE);
                }
                // The ad is attached only after all asset views are registered and filled.
                nativeView.setNativeAd(nativeAd);

                // The root layout must contain ad_native_banner_root_linearLayout; if it is
                // missing, the addView call throws and null is returned.
                View root = LayoutInflater.from(context).inflate(rootLayoutId, null);
                LinearLayout linearLayout = root.findViewById(R.id.ad_native_banner_root_linearLayout);
                linearLayout.addView(nativeView);
                return root;
            }
        } catch (Throwable e) {
            AdLog.getInstance().logError(e);
        }

        return null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Synchronized with view creation; each stored ad is released once and its field cleared, so
     * repeated calls do nothing further.
     */
    @Override
    public synchronized void destroy(Activity ctx) {
        try {
            if (appInstallAd != null) {
                appInstallAd.a();
                appInstallAd = null;
            }
            if (contentAd != null) {
                contentAd.a();
                contentAd = null;
            }
        } catch (Throwable e) {
            AdLog.getInstance().logError(e);
        }
    }
}
