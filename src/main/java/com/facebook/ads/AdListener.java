package com.facebook.ads;

/**
 * Ad event callbacks: k_2 calls a on load, b on click, c on impression, onError on error.
 */
public interface AdListener {

  void a(Ad ad);

  void b(Ad ad);

  void c(Ad ad);

  /**
   * The only callback that gets the error; a, b and c get just the ad.
   */
  void onError(Ad ad, AdError error);

}
