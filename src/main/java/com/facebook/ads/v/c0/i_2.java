/*
 * Static lookup from three g_2 banner sizes to their webview banner h_2 types; any other size gets
 * null from get.
 */
package com.facebook.ads.v.c0;

import java.util.HashMap;
import java.util.Map;

public class i_2 {
    public static final Map<g_2, h_2> a = new HashMap<>();

    static {
        a.put(g_2.RECTANGLE_HEIGHT_250, h_2.WEBVIEW_BANNER_250);
        a.put(g_2.BANNER_HEIGHT_90, h_2.WEBVIEW_BANNER_90);
        a.put(g_2.BANNER_HEIGHT_50, h_2.WEBVIEW_BANNER_50);
    }
}
