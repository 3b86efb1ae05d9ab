// Stand-in for the Audience Network SDK's video logger: follows the video u and, when released,
// logs how far it was watched under the ad's token.
package com.facebook.ads.v.g0;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class i$g {
    public final i$f u;
    public final com.facebook.ads.v.y.c_2 logger;
    public final String token;
    public int watched;

    public final i$f$q progress = new i$f$q() {
        @Override
        public void b(com.facebook.ads.v.v.c_2 event) {
            watched = Math.max(watched, u.getCurrentPosition());
        }
    };

    public i$g(Context context, com.facebook.ads.v.y.c_2 logger, i$f video, String token) {
        this.u = video;
        this.logger = logger;
        this.token = token;
        video.getEventBus().c(progress);
    }

    /** Stops following the video and logs the time watched. */
    public void a() {
        u.getEventBus().f(progress);
        Map<String, String> data = new HashMap<>();
        data.put("watched_ms", String.valueOf(watched));
        ((com.facebook.ads.v.y.d_2) logger).a(token, "video", data);
    }
}
