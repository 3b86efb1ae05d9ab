/*
 * Value type built from a g_2 banner size: two ints are copied at construction, then compared and
 * hashed together.
 */
package com.facebook.ads;

import java.io.Serializable;

public class AdSize implements Serializable {

  public static final AdSize a = new AdSize(com.facebook.ads.v.c0.g_2.BANNER_HEIGHT_50);

  public static final AdSize b = new AdSize(com.facebook.ads.v.c0.g_2.BANNER_HEIGHT_90);

  public final int d;

  public final int c;

  public AdSize(com.facebook.ads.v.c0.g_2 bannerSize) {
    this.c = bannerSize.g;
    this.d = bannerSize.h;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || AdSize.class != o.getClass()) {
      return false;
    }
    AdSize adSize = (AdSize) o;
    // Equal only when both c and d match; a subclass instance never equals an AdSize, since the
    // classes must match exactly.
    return this.c == adSize.c ? (this.d == adSize.d) : false;
  }

  @Override
  public int hashCode() {
    // Example: c 2 and d 3 give 2*31+3 = 65.
    return this.c * 31 + this.d;
  }

}
