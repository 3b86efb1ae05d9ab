// Stand-in for the Audience Network SDK's runtime figures sent with its requests.
package com.facebook.ads.v.s;

import java.util.HashMap;
import java.util.Map;

public class a {
    public static Map<String, String> a() {
        Runtime runtime = Runtime.getRuntime();
        Map<String, String> figures = new HashMap<>();
        figures.put("free_memory", String.valueOf(runtime.freeMemory()));
        figures.put("total_memory", String.valueOf(runtime.totalMemory()));
        figures.put("processors", String.valueOf(runtime.availableProcessors()));
        return figures;
    }
}
