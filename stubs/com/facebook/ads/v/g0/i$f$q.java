// Stand-in for the Audience Network SDK's subscriber to a video's position update events.
package com.facebook.ads.v.g0;

public abstract class i$f$q extends com.facebook.ads.v.v.e_2 {
    @Override
    public String a() {
        return "progress";
    }
}
