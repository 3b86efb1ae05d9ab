/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package com.facebook.ads.v.g0;

public interface u {}
