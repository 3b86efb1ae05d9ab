package com.facebook.ads.v.d0.b;

/**
 * Blur implementation used by {@link d_2}.
 */
public interface a {
}
