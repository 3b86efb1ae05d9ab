package com.facebook.ads.v.z;

/**
 * Native ad events: a on load, b on click, c on impression, d on error.
 */
public interface a {
    void a();

    void b();

    void c();

    void d(com.facebook.ads.AdError error);
}
