/*
 * Keeps a reference to host d_2 for the interface it implements.
 */
package com.facebook.ads.v.g0.f;

public class c_2 implements com.facebook.ads.v.d0.c.d_2.a {

  public final d_2 a;

  public c_2(d_2 host) {
    this.a = host;
  }
}
