// Stand-in for an internal helper of Google Analytics' implementation (not served): a boolean as a
// hit parameter value.
package com.google.android.gms.internal.gtm;

public class zzfu {

    public static String zzc(boolean value) {
        return value ? "1" : "0";
    }
}
