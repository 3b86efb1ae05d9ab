// Stand-in for the Audience Network SDK's video event: its kind a ("complete", "paused", ...).
package com.facebook.ads.v.v;

public class c_2 {
    public final String a;

    public c_2(String kind) {
        this.a = kind;
    }
}
