package com.facebook.ads;

/**
 * Ad event callbacks: k_2 calls a on load, b on click, c on impression, d on error.
 */
public interface f_2 {

  void a(a ad);

  void b(a ad);

  void c(a ad);

  void d(a ad, e_2 error);

}
