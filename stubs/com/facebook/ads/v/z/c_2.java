// Stand-in for the Audience Network SDK's controller listener of a native ad: once the native
// adapter loads, the media asked for (b_2 kinds) is cached and the ad's listener told.
package com.facebook.ads.v.z;

import com.facebook.ads.AdError;
import com.facebook.ads.loader.rewardedvideo.AdAdapter;

import java.util.HashSet;

public class c_2 extends com.facebook.ads.v.m.f_2 {
    public final d_2 a;
    public final HashSet b;

    public c_2(d_2 ad, HashSet mediaTypes) {
        this.a = ad;
        this.b = mediaTypes;
    }

    @Override
    public void c(AdAdapter adapter) {
        final com.facebook.ads.v.m.h_2 nativeAdapter = (com.facebook.ads.v.m.h_2) adapter;
        a.f = new com.facebook.ads.v.p.b_2(a.c);
        if (b.contains(b_2.ICON) && nativeAdapter.data.optJSONObject("icon") != null) {
            a.f.c(nativeAdapter.data.optJSONObject("icon").optString("url"), -1, -1);
        }
        if (b.contains(b_2.IMAGE)) a.f.c(nativeAdapter.a.f, nativeAdapter.a.g, nativeAdapter.a.h);
        if (b.contains(b_2.VIDEO)) a.f.b(nativeAdapter.a.i);
        a.f.a(new com.facebook.ads.v.p.a() {
            @Override
            public void a() {
                if (a.g != null) a.g.d(AdError.a);
            }

            @Override
            public void b() {
                a.k = nativeAdapter;
                if (a.g != null) a.g.a();
            }
        });
    }

    @Override
    public void a() {
        if (a.g != null) a.g.b();
    }

    @Override
    public void f() {
        if (a.g != null) a.g.c();
    }

    @Override
    public void e(com.facebook.ads.v.c0.c_2 error) {
        if (a.g != null) a.g.d(AdError.a(error));
    }
}
