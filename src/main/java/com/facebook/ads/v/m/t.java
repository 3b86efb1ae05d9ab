/*
 * Ad source constants; s passes ADMOB, INMOBI and YAHOO to q0.a.
 */
package com.facebook.ads.v.m;

public enum t {
    UNKNOWN,
    AN,
    ADMOB,
    INMOBI,
    YAHOO
}
