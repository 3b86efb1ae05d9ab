/*
 * Implementers report, through d(), one constant from enum t.
 */
package com.facebook.ads.v.m;

public interface  o0 {
    t d();
}
