// Stand-in for the Audience Network SDK's subscriber to a video's prepared video events.
package com.facebook.ads.v.g0;

public abstract class i$f$o extends com.facebook.ads.v.v.e_2 {
    @Override
    public String a() {
        return "prepared";
    }
}
