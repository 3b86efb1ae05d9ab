// Stand-in for the Audience Network SDK's ad image: URL a, width b and height c in dp.
package com.facebook.ads.v.z;

public class f_2 {
    public final String a;
    public final int b;
    public final int c;

    public f_2(String url, int width, int height) {
        this.a = url;
        this.b = width;
        this.c = height;
    }
}
