// Stand-in for the Audience Network SDK's receiver of a rewarded video's events, sent by its full-
// screen page under the ad's unique id a, and passed on to the loader's listener.
package com.facebook.ads.v.m;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.ads.loader.AdLoadCallback;
import com.facebook.ads.loader.rewardedvideo.AdLoadListener;
import com.facebook.ads.v.g0.i$f$b0;

public class m extends BroadcastReceiver {
    public final String a;
    public final g0 b;
    public final AdLoadListener c;

    public m(String uniqueId, g0 adapter, AdLoadListener listener) {
        this.a = uniqueId;
        this.b = adapter;
        this.c = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        com.facebook.ads.v.m.f_2 events = ((AdLoadCallback) c).owner.c;
        String action = intent.getAction();
        if (events == null || action == null) {
            return;
        }
        if (action.equals(i$f$b0.REWARDED_VIDEO_COMPLETE.a(a))) {
            events.g();
        } else if (action.equals(i$f$b0.REWARDED_VIDEO_AD_CLICK.a(a))) {
            c.openLandingUrl(b, null, false);
        } else if (action.equals(i$f$b0.REWARDED_VIDEO_IMPRESSION.a(a))) {
            events.f();
        } else if (action.equals(i$f$b0.REWARDED_VIDEO_CLOSED.a(a))) {
            events.i();
        } else if (action.equals(i$f$b0.REWARDED_VIDEO_ERROR.a(a))) {
            events.e(new com.facebook.ads.v.c0.c_2(com.facebook.ads.v.c0.a.INTERNAL_ERROR, null));
        } else {
            com.facebook.ads.util.AdLogger.log(context, action);
        }
    }
}
