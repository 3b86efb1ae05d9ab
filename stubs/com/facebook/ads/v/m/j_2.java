// Stand-in for the Audience Network SDK's rewarded video ad data, handed to the full-screen page.
package com.facebook.ads.v.m;

import java.io.Serializable;
import java.util.List;

public class j_2 implements Serializable {
    public final String a;  // video URL
    public final String b;  // client token
    public final byte[] c;  // end card markup
    public final String d;  // activation command
    public final String e;  // advertiser name
    public final String f;  // title
    public final String g;  // subtitle
    public final String h;  // body
    public final String i;  // icon URL
    public final String j;  // image URL
    public final int k;     // skippable after seconds
    public final x l;       // portrait colours
    public final x m;       // landscape colours
    public final String n;  // call-to-action command
    public final String o;  // call-to-action label
    public final String p;  // sponsored label
    public final String q;  // AdChoices link
    public String r;        // reward (completion) URL
    public String s;        // cached video path
    public final List<String> w;

    public j_2(String videoUrl, String token, byte[] markup, String activationCommand, String advertiserName,
               String title, String subtitle, String body, String iconUrl, String imageUrl, int skipSeconds,
               int videoDuration, x portrait, x landscape, double rating, int ratingCount, List<String> endCardImages,
               String command, String ctaLabel, String adChoicesLinkUrl, String sponsoredLabel) {
        this.a = videoUrl;
        this.b = token;
        this.c = markup;
        this.d = activationCommand;
        this.e = advertiserName;
        this.f = title;
        this.g = subtitle;
        this.h = body;
        this.i = iconUrl;
        this.j = imageUrl;
        this.k = skipSeconds;
        this.l = portrait;
        this.m = landscape;
        this.w = endCardImages;
        this.n = command;
        this.o = ctaLabel;
        this.q = adChoicesLinkUrl;
        this.p = sponsoredLabel;
    }

    /** End card images. */
    public List<String> a() {
        return w;
    }
}
