// Stand-in for the Audience Network SDK's session: its id a and start b in seconds.
package com.facebook.ads.v.t;

public class d_2 {
    public final String a;
    public final double b;

    public d_2(String id, double startSeconds) {
        this.a = id;
        this.b = startSeconds;
    }
}
