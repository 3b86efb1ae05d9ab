// Stand-in for the Audience Network SDK's end card of a rewarded video: its kind (a) is the ad's
// markup when it has one, else its screenshots when it has any, else the ad's info.
package com.facebook.ads.v.g0.f;

import android.content.Context;
import android.os.AsyncTask;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

public class d_2 {
    public enum b_2 { MARKUP, SCREENSHOTS, INFO }

    public static final String a = d_2.class.getSimpleName();
    public static final int b = (int) (8 * com.facebook.ads.v.d0.a.l.b);
    public static final int c = (int) (64 * com.facebook.ads.v.d0.a.l.b);
    public static final int d = (int) (16 * com.facebook.ads.v.d0.a.l.b);

    public final Context e_4;
    public final com.facebook.ads.v.y.c_2 f;
    public final com.facebook.ads.v.m.j_2 g;
    public final String h;
    public final Executor i = AsyncTask.THREAD_POOL_EXECUTOR;
    public final com.facebook.ads.v.g0.a.a_2 j;
    public com.facebook.ads.v.g0.b$d k;
    public com.facebook.ads.v.g0.f.b_2 l_3;

    public d_2(Context context, com.facebook.ads.v.y.c_2 logger, com.facebook.ads.v.m.j_2 adData,
               com.facebook.ads.v.g0.a.a_2 listener) {
        this.e_4 = context;
        this.f = logger;
        this.g = adData;
        this.h = adData.c == null ? "" : new String(adData.c, StandardCharsets.UTF_8);
        this.j = listener;
    }

    public b_2 a() {
        if (!h.isEmpty()) return b_2.MARKUP;
        return g.a() != null && !g.a().isEmpty() ? b_2.SCREENSHOTS : b_2.INFO;
    }
}
