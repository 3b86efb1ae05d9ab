// Stand-in for the Audience Network SDK's impression listener of a native ad: it tells the ad's
// listener.
package com.facebook.ads.v.z;

public class e_2 extends com.facebook.ads.v.m.p {
    public final d_2 a;

    public e_2(d_2 ad) {
        this.a = ad;
    }

    @Override
    public void b() {
        if (a.g != null) a.g.c();
    }
}
