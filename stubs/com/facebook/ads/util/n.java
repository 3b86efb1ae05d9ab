// Stand-in for the Audience Network SDK's obstruction checks on the keyguard state map that
// com.facebook.ads.v.d0.d.b_2 reports.
package com.facebook.ads.util;

import java.util.Map;

public class n {
    /** True while the device shows the lock screen. */
    public static boolean a(Map<String, String> state) {
        return "true".equals(state.get("lockscreen"));
    }

    /** True while the keyguard covers the screen and asks for a secure unlock. */
    public static boolean b(Map<String, String> state) {
        return "true".equals(state.get("keyguard"));
    }
}
