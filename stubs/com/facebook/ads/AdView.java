// Stand-in for the Audience Network SDK's banner view: d loads a banner of the given size and this
// view shows it, reporting load, click, impression and errors to the listener.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.loader.AdLoader;
import com.facebook.ads.loader.rewardedvideo.AdAdapter;

public class AdView extends RelativeLayout implements Ad {
    public final AdLoader d;
    public AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        com.facebook.ads.v.c0.g_2 bannerSize = com.facebook.ads.v.c0.g_2.a(size.d);
        d = new AdLoader(context, placementId, com.facebook.ads.v.c0.i_2.a.get(bannerSize),
                com.facebook.ads.v.c0.b_2.BANNER, bannerSize, com.facebook.ads.v.c0.f_2.ADS, 1, true);
        d.c = new com.facebook.ads.v.m.f_2() {
            @Override
            public void c(AdAdapter adapter) {
                View banner = ((com.facebook.ads.v.m.b_2) adapter).a;
                com.facebook.ads.v.d0.a.l.d(banner);
                removeAllViews();
                addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (listener != null) listener.a(AdView.this);
            }

            @Override
            public void a() {
                if (listener != null) listener.b(AdView.this);
            }

            @Override
            public void f() {
                if (listener != null) listener.c(AdView.this);
            }

            @Override
            public void e(com.facebook.ads.v.c0.c_2 error) {
                if (listener != null) listener.onError(AdView.this, AdError.a(error));
            }
        };
    }

    public void setAdListener(AdListener adListener) {
        this.listener = adListener;
    }

    /** Destroys the banner and its loader. */
    public void a() {
        d.h(true);
        removeAllViews();
    }
}
