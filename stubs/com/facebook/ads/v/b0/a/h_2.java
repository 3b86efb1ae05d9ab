// Stand-in for the Audience Network SDK's POST request: URL a and form body b.
package com.facebook.ads.v.b0.a;

public class h_2 {
    public final String a;
    public final l b;

    public h_2(String url, l body) {
        this.a = url;
        this.b = body;
    }
}
