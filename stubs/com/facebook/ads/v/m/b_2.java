// Stand-in for the Audience Network SDK's banner adapter: the banner a is a plain text view of the
// ad's title and body. Its impression is logged once the viewability checker finds it viewable; a
// tap is a click.
package com.facebook.ads.v.m;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.loader.AdLoader;
import com.facebook.ads.loader.rewardedvideo.AdAdapter;
import com.facebook.ads.loader.rewardedvideo.AdDisplayListener;
import com.facebook.ads.loader.rewardedvideo.AdLoadListener;

import java.util.Map;

public class b_2 extends AdAdapter {
    public View a;
    public com.facebook.ads.v.e0.a tracker;
    public com.facebook.ads.v.e0.a.a_2 viewable;
    public o impression;

    @Override
    public void load(final AdLoader loader, com.facebook.ads.v.t.a config, AdLoadListener loadListener,
                     final AdDisplayListener displayListener) {
        TextView banner = new TextView(loader.tag);
        banner.setText(config.b.optString("title") + " - " + config.b.optString("body"));
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(0xFF3B5998);
        banner.setTextColor(Color.WHITE);
        a = banner;
        viewable = new com.facebook.ads.v.e0.a.a_2() {
            @Override
            public void a() {
                impression.a();
            }
        };
        tracker = new com.facebook.ads.v.e0.a(banner, 50, viewable);
        impression = new o(loader.tag, new p() {
            @Override
            public void b() {
                if (loader.c != null) loader.c.f();
            }
        }, tracker) {
            @Override
            public void b(Map<String, String> map) {
                displayListener.onImpression(b_2.this);
            }
        };
        banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) { tracker.e(); }
            public void onViewDetachedFromWindow(View v) { tracker.h(); }
        });
        banner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { displayListener.onClick(b_2.this); }
        });
        displayListener.onAdReady(this);
    }

    @Override
    public void onDestroy() {
        if (tracker != null) tracker.h();
    }
}
