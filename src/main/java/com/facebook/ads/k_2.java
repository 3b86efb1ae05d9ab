/*
 * Relays callbacks from the interstitial's AdLoader, installed by l.a, to listener f of the owning
 * l, updating l's flags along the way. Method c marks an ad loaded so l.b can show it, and i marks
 * it closed and releases the loader. Each relay to f is skipped when f is null.
 */
package com.facebook.ads;

import android.view.View;

import ad.mediation.adapter.MediationAdapter;
import ad.log.AdLog;
import ad.mediation.facebook.FacebookInterstitial;

public class k_2 extends com.facebook.ads.v.m.f_2 {

  public final l a_4;

  @Override
  public void b(View view) {
  }

  @Override
  public void a() {
    l ad = this.a_4;
    n listener = ad.f;
    if (listener != null) {
      listener.b(ad);
    }
  }

  @Override
  public void i() {
    l ad = this.a_4;
    // Clearing e_4 lets l.a load again; while it is set, l.a rejects with error 6004.
    ad.e_4 = false;
    com.facebook.ads.loader.AdLoader loader = ad.c;
    if (loader != null) {
      loader.h(false);
      this.a_4.c = null;
    }
    n listener = this.a_4.f;
    if (listener != null) {
      // the listener logs the dismissal and forwards it to its adapter
      FacebookInterstitial.FacebookInterstitialListener interstitialListener =
          (FacebookInterstitial.FacebookInterstitialListener) listener;
      AdLog.getInstance().logInfo("FanInterstitial:onInterstitialDismissed");
      MediationAdapter adapter = interstitialListener.adapter;
      if (adapter != null) {
        adapter.onAdDismissed(interstitialListener.mediationAd);
      }
    }
  }

  @Override
  public void e(com.facebook.ads.v.c0.c_2 error) {
    l ad = this.a_4;
    n listener = ad.f;
    if (listener != null) {
      listener.onError(ad, AdError.a(error));
    }
  }

  @Override
  public void c(com.facebook.ads.loader.rewardedvideo.AdAdapter adapter) {
    l ad = this.a_4;
    // Setting d lets l.b show the ad; l.a resets it on the next load.
    ad.d = true;
    n listener = ad.f;
    if (listener != null) {
      listener.a(ad);
    }
  }

  @Override
  public void f() {
    l ad = this.a_4;
    n listener = ad.f;
    if (listener != null) {
      listener.c(ad);
    }
  }

  @Override
  public void h() {
    n listener = this.a_4.f;
    // Only logged; the listener itself is not called.
    if (listener != null) {
      AdLog.getInstance().logInfo("FanInterstitial:onInterstitialDisplayed");
    }
  }

  public k_2(l interstitialAd) {
    this.a_4 = interstitialAd;
  }

}
