/*
 * Public ad type enum: i reduces an h_2 value to one of five kinds, and a maps each kind to the
 * b_2 constant of the same name.
 */
package com.facebook.ads.v.c0;

public enum e_2 {
    UNKNOWN,
    BANNER,
    INTERSTITIAL,
    NATIVE,
    REWARDED_VIDEO;

    public static e_2 i(h_2 internalAdType) {
        // Case labels are ordinals of h_2.
        switch (internalAdType.ordinal()) {
            // Reordering or inserting h_2 constants changes these results: ordinals 1 to 4 give
            // BANNER, 5 to 8 give INTERSTITIAL, 9 gives NATIVE and 10 gives REWARDED_VIDEO.
            // Ordinal 0 or anything above 10 gives UNKNOWN.
            case 9:
                return NATIVE;
            case 1:
            case 2:
            case 3:
            case 4:
                return BANNER;
            case 5:
            case 6:
            case 7:
            case 8:
                return INTERSTITIAL;
            case 10:
                return REWARDED_VIDEO;
            default:
                return UNKNOWN;
        }
    }

    public b_2 a() {
        switch (this) {
            case BANNER:
                return b_2.BANNER;
            case INTERSTITIAL:
                return b_2.INTERSTITIAL;
            case NATIVE:
                return b_2.NATIVE;
            case REWARDED_VIDEO:
                return b_2.REWARDED_VIDEO;
            // UNKNOWN reaches this branch.
            default:
                return b_2.UNKNOWN;
        }
    }
}
