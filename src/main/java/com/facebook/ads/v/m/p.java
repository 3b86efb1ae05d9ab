/*
 * Empty hooks that o.a() calls before and after logging; c() tests for e_2.
 */
package com.facebook.ads.v.m;

public abstract class p {
    public p() {
    }

    public void a() {
    }

    public void b() {
    }

    public boolean c() {
        return this instanceof com.facebook.ads.v.z.e_2;
    }
}
