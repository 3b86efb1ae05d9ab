// Stand-in for the Audience Network SDK's HTTP response: status a and body b.
package com.facebook.ads.v.b0.a;

public class k_2 {
    public final int a;
    public final String b;

    public k_2(int status, String body) {
        this.a = status;
        this.b = body;
    }
}
