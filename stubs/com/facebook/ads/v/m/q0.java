// Stand-in for the Audience Network SDK's check that a network's adapters are built in.
package com.facebook.ads.v.m;

public class q0 {
    /** Only the Audience Network's own adapters are part of this build. */
    public static boolean a(t network) {
        return network == t.AN;
    }
}
