package com.facebook.ads.v.z;

/**
 * Marker interface with no members.
 */
public interface a {
}
