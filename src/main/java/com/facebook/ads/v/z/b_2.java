/*
 * Four constants, NONE, ICON, IMAGE and VIDEO, each declared with a long value.
 */
package com.facebook.ads.v.z;

import java.util.EnumSet;

public enum b_2 {
    NONE(0L), ICON(1L), IMAGE(2L), VIDEO(3L);

    static {
        EnumSet.allOf(b_2.class);
    }

    b_2(long value) {
    }
}
