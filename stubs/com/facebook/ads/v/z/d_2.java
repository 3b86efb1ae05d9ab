// Stand-in for the Audience Network SDK's native ad: loaded through the controller i, its content
// is the native adapter k and its media is cached in f; g hears its events.
package com.facebook.ads.v.z;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.List;

public class d_2 {
    public static final String a_4 = d_2.class.getSimpleName();

    /** Listener given when the ad is made. */
    public interface f_2 {
    }

    /** The ad's receiver, which r.b unregisters if a tells it is registered; none is registered here. */
    public static class d_3 extends BroadcastReceiver {
        public boolean a;
        public d_2 this$0;

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    public final Context c;
    public final String d;
    public final f_2 listener;
    public com.facebook.ads.v.p.b_2 f;
    public a g;
    public com.facebook.ads.loader.AdLoader i;
    public boolean j;
    public long x;
    public com.facebook.ads.v.m.h_2 k;
    public d_3 t;

    public d_2(Context context, String placementId, f_2 listener) {
        this.c = context;
        this.d = placementId;
        this.listener = listener;
    }

    /** Whether the ad is loaded. */
    public boolean e() {
        return k != null;
    }

    /** AdChoices icon. */
    public com.facebook.ads.v.z.f_2 f() {
        return e() ? k.D() : null;
    }

    /** The ads of this load. */
    public List<d_2> a() {
        return e() ? Collections.singletonList(this) : null;
    }
}
