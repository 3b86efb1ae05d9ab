/*
 * Interstitial ad for placement b: a builds a new AdLoader sized for the screen and hooks k_2 to
 * it, and b shows the loaded ad. Flag d means an ad is loaded and e_4 means one is on screen. k_2
 * sets d when loading succeeds and clears e_4 on dismissal, and a refuses to load while e_4 is
 * set.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.DisplayMetrics;

import com.facebook.ads.util.AdLogger;

import java.util.EnumSet;
import java.util.Map;

public class l implements Ad {

  public final Context a_4;
  public boolean e_4;
  public com.facebook.ads.loader.AdLoader c;
  public n f;

  public final String b;
  public boolean d;

  public l(Context context, String placementId) {
    this.a_4 = context;
    this.b = placementId;
  }

  public void a() {
    // Any earlier load stops counting as ready, so b returns false until k_2 sets d again.
    this.d = false;
    if (this.e_4) {
      AdLogger.logException(new com.facebook.ads.v.c0.d_2(com.facebook.ads.v.c0.a.NO_ADAPTER_ON_LOAD,
          "interstitial load called while showing interstitial "), this.a_4);
      n listener = this.f;
      if (listener != null) {
        Object defaultError = AdError.a;
        listener.onError(this, new AdError(6004,
            "InterstitialAd cannot be loaded while being displayed. Make sure your adapter calls adapterListener.onInterstitialDismissed()"));
      }
      return;
    }
    com.facebook.ads.loader.AdLoader previousLoader = this.c;
    // The previous loader is released with h(false) and dropped before a new one replaces it.
    if (previousLoader != null) {
      previousLoader.h(false);
      this.c = null;
    }
    DisplayMetrics metrics = this.a_4.getResources().getDisplayMetrics();
    Object TAG = com.facebook.ads.loader.AdLoader.a_4;
    Context context = this.a_4;
    String placementId = this.b;
    Map<com.facebook.ads.v.c0.g_2, com.facebook.ads.v.c0.h_2> sizesMap = com.facebook.ads.v.c0.i_2.a;

    // A tablet needs both sides at least 640 dp; e.g. 1080 by 1920 px at density 3 is 360 by 640
    // dp, so it is not a tablet, and being taller than wide it gets the vertical view.
    boolean isTablet = (int) (metrics.widthPixels / metrics.density) >= 640 &&
        (int) (metrics.heightPixels / metrics.density) >= 640;

    com.facebook.ads.v.c0.h_2 intersialadview = isTablet ? com.facebook.ads.v.c0.h_2.WEBVIEW_INTERSTITIAL_TABLET :
        (((int) (metrics.heightPixels / metrics.density) > (int) (metrics.widthPixels / metrics.density) ? com.facebook.ads.v.c0.h_2.WEBVIEW_INTERSTITIAL_VERTICAL : com.facebook.ads.v.c0.h_2.WEBVIEW_INTERSTITIAL_HORIZONTAL));
    com.facebook.ads.v.c0.b_2 adFormat = com.facebook.ads.v.c0.b_2.INTERSTITIAL;
    com.facebook.ads.v.c0.g_2 bannerSize = com.facebook.ads.v.c0.g_2.INTERSTITIAL;
    com.facebook.ads.v.c0.f_2 adCategory = com.facebook.ads.v.c0.f_2.ADS;

    com.facebook.ads.loader.AdLoader interstitialAdLoader = new com.facebook.ads.loader.AdLoader(context, placementId,
        intersialadview, adFormat, bannerSize, adCategory, 1, true, EnumSet.of(h_2.NONE));
    this.c = interstitialAdLoader;
    // k_2 is attached before j(null) is called.
    this.c.c = new k_2(this);
    this.c.j(null);
  }

  /**
   * Shows the loaded ad; false when none is loaded. e_4 stays set until k_2.i hears it closed.
   */
  public boolean b() {
    if (!this.d || this.c == null) {
      return false;
    }
    this.e_4 = true;
    ((com.facebook.ads.v.m.d_2) this.c.loadedAdapter).a(this.a_4);
    return true;
  }

}
