// Stand-in for the Audience Network SDK's subscriber to a video's pause events.
package com.facebook.ads.v.g0;

public abstract class i$f$k extends com.facebook.ads.v.v.e_2 {
    @Override
    public String a() {
        return "paused";
    }
}
