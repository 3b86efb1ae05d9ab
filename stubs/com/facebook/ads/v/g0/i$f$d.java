// Stand-in for the Audience Network SDK's event of a video played to its end.
package com.facebook.ads.v.g0;

public class i$f$d extends com.facebook.ads.v.v.c_2 {
    public i$f$d() {
        super("complete");
    }
}
