// Stand-in for the Audience Network SDK's viewability states, each with its report code t.
package com.facebook.ads.v.e0;

public enum c_2 {
    UNKNOWN(0),
    AD_IS_NULL(1),
    INVALID_PARENT(2),
    INVALID_WINDOW(3),
    INVALID_DIMENSIONS(4),
    AD_IS_TRANSPARENT(5),
    AD_IS_NOT_VISIBLE(6),
    AD_INSUFFICIENT_VISIBLE_AREA(7),
    AD_OFFSCREEN_HORIZONTALLY(8),
    AD_OFFSCREEN_TOP(9),
    AD_OFFSCREEN_BOTTOM(10),
    SCREEN_NOT_INTERACTIVE(11),
    AD_IS_OBSTRUCTED_BY_KEYGUARD(12),
    AD_IN_LOCKSCREEN(13),
    AD_IS_NOT_IN_ACTIVITY(14),
    IS_VIEWABLE(15);

    public final int t;

    c_2(int code) {
        this.t = code;
    }
}
