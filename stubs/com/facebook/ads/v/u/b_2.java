// Stand-in for the Audience Network SDK's description of the device and app, added to reports.
package com.facebook.ads.v.u;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    public final Context a;
    public final boolean c;

    public b_2(Context context, boolean withIds) {
        this.a = context;
        this.c = withIds;
    }

    public Map<String, String> b() {
        Map<String, String> info = new HashMap<>();
        info.put("os", "Android");
        info.put("os_version", Build.VERSION.RELEASE);
        info.put("model", Build.MODEL);
        info.put("app", a.getPackageName());
        return info;
    }
}
