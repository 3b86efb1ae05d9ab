/*
 * Tracking event kinds; a.java matches each entry's uppercased type to one of them.
 */
package com.facebook.ads.v.t;

public enum e_2 {
    REQUEST,
    IMPRESSION,
    CLICK;
}
