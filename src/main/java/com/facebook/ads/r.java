package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.ads.v.g0.b$g;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class r implements Ad {
    public final com.facebook.ads.v.z.d_2 a_4;

    // Wraps an implementation instance, e.g. one of the ads returned by d().
    public r(com.facebook.ads.v.z.d_2 impl) {
        this.a_4 = impl;
    }

    public r(Context context, String placementId) {
        this.a_4 = new com.facebook.ads.v.z.d_2(context, placementId, new s());
    }

    public b_2 f() {
        return a_4.f() == null ? null : new b_2(a_4.f());
    }

    public String e() {
        com.facebook.ads.v.z.d_2 nativeAdImpl = this.a_4;
        if (!nativeAdImpl.e()) {
            return null;
        }
        return nativeAdImpl.k.C();
    }

    public String a() {
        com.facebook.ads.v.z.d_2 nativeAdImpl = this.a_4;
        if (!nativeAdImpl.e() || TextUtils.isEmpty(nativeAdImpl.k.G())) {
            return null;
        }
        return nativeAdImpl.f.d(nativeAdImpl.k.G());
    }

    public static void c(b_2 nativeAdData, ImageView imageView) {
        if (nativeAdData != null && imageView != null) {
            String str = com.facebook.ads.v.z.d_2.a_4;

            if (nativeAdData.a != null) {
                com.facebook.ads.v.z.f_2 nativeAdImage = nativeAdData.a;
                b$g imageRequest = new b$g(imageView);
                int width = nativeAdImage.b;
                int height = nativeAdImage.c;
                imageRequest.i = width;
                imageRequest.j = height;
                imageRequest.b(nativeAdImage.a);
            }
        }
    }

    public void g(EnumSet<c_2> enumSet) {
        com.facebook.ads.v.z.d_2 nativeAdImpl = this.a_4;
        c_2 mediaType = c_2.NONE;
        HashSet hashSet = new HashSet();
        Iterator it = enumSet.iterator();
        while (it.hasNext()) {
            hashSet.add(((c_2) it.next()).g);
        }
        if (!nativeAdImpl.j) {
            nativeAdImpl.x = System.currentTimeMillis();
            nativeAdImpl.j = true;
            nativeAdImpl.i = new com.facebook.ads.loader.AdLoader(nativeAdImpl.c, nativeAdImpl.d, com.facebook.ads.v.c0.h_2.NATIVE_UNKNOWN, com.facebook.ads.v.c0.b_2.NATIVE, null, com.facebook.ads.v.c0.f_2.ADS, 1, true);
            nativeAdImpl.i.c = new com.facebook.ads.v.z.c_2(nativeAdImpl, hashSet);
            nativeAdImpl.i.j(null);

            return;
        }
        throw new IllegalStateException("loadAd cannot be called more than once");
    }

    public List<r> d() {
        if (this.a_4.a() == null) {
            return null;
        }

            ArrayList arrayList = new ArrayList();
            for (com.facebook.ads.v.z.d_2 nativeAdImpl : this.a_4.a()) {
                arrayList.add(new r(nativeAdImpl));

            }
            return arrayList;

    }

    public void h(final AdListener adLifecycleListener) {
        if (adLifecycleListener == null) {
            return;
    }

        a_4.g = new com.facebook.ads.v.z.a() {
            public void a() { adLifecycleListener.a(r.this); }
            public void b() { adLifecycleListener.b(r.this); }
            public void c() { adLifecycleListener.c(r.this); }
            public void d(AdError error) { adLifecycleListener.onError(r.this, error); }
        };

    }

    public void b() {
        com.facebook.ads.v.z.d_2 nativeAdImpl = this.a_4;
        com.facebook.ads.v.z.d_2.d_3 receiver = nativeAdImpl.t;
        if (receiver != null) {
            // Only a receiver that was registered gets unregistered.
            if (receiver.a) {
                try {
                    LocalBroadcastManager.getInstance(receiver.this$0.c).unregisterReceiver(receiver);
                } catch (Exception e) {
                }
            }
            nativeAdImpl.t = null;
        }
        if (nativeAdImpl.i != null) {
            nativeAdImpl.i.h(true);
            nativeAdImpl.i = null;
        }

    }

    public static class b_2 {
        public final com.facebook.ads.v.z.f_2 a;

        public b_2(com.facebook.ads.v.z.f_2 nativeAdImage) {
            this.a = nativeAdImage;
        }
    }

    public enum c_2 {
        NONE(com.facebook.ads.v.z.b_2.NONE),
        ICON(com.facebook.ads.v.z.b_2.ICON),
        IMAGE(com.facebook.ads.v.z.b_2.IMAGE),
        VIDEO(com.facebook.ads.v.z.b_2.VIDEO);

        public final com.facebook.ads.v.z.b_2 g;
        public static final EnumSet<c_2> e = EnumSet.allOf(c_2.class);

        private c_2(com.facebook.ads.v.z.b_2 mediaType) {
            this.g = mediaType;
        }

    }
}
