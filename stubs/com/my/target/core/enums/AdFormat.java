// Stand-in for the myTarget SDK class AdFormat (the SDK is not served): the instream formats, one
// sub-section each.
package com.my.target.core.enums;

public final class AdFormat {
    public static final String[] FORMATS = {"preroll", "pauseroll", "midroll", "postroll"};
}
