package com.facebook.ads.v.g0;

public class v implements k_2.g_2 {
    public final w a;

    public v(w fullScreen) {
        this.a = fullScreen;
    }

    @Override
    public void a() {
        // The first press goes to the controller; once started, a press sends the end-activity event
        if (!a.Y && a.Q != null) {
            a.Y = true;
            a.Q.c();
        } else if (a.Y && a.R != null) {
            a.R.a("com.facebook.ads.rewarded_video.end_activity");
        }
    }
}
