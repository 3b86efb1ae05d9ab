/*
 * Final class that implements d_2's nested f_2 type with no members of its own; r's two-argument
 * constructor passes a new instance into d_2.
 */
package com.facebook.ads;

public final class s implements com.facebook.ads.v.z.d_2.f_2 {
}
