/*
 * Declares an abstract set of callbacks in which subclasses must implement a, c, e and f, while b,
 * d, g, h and i do nothing unless overridden.
 */
package com.facebook.ads.v.m;

import android.view.View;

public abstract class f_2 {

    public abstract void a();

    public void b(View view) {
    }

    public abstract void c(com.facebook.ads.loader.rewardedvideo.AdAdapter adRequest);

    public void d(h_2 adEvent) {
    }

    public abstract void e(com.facebook.ads.v.c0.c_2 adPlacement);

    public abstract void f();

    public void g() {
    }

    public void h() {
    }

    public void i() {
    }
}
