// Stand-in for the Audience Network SDK's touch record of an ad: its last touch and whether it was
// seen.
package com.facebook.ads.v.d0.a;

import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class k_2 {
    public boolean a;
    public final Map<String, String> b = new HashMap<>();

    /** Whether the impression was already logged. */
    public boolean c() {
        return a;
    }

    /** Marks the impression logged. */
    public void a() {
        a = true;
    }

    /** Records a touch on view inside root. */
    public void b(MotionEvent event, View root, View view) {
        b.put("x", String.valueOf((int) event.getX()));
        b.put("y", String.valueOf((int) event.getY()));
        b.put("width", String.valueOf(root.getWidth()));
        b.put("height", String.valueOf(root.getHeight()));
    }

    public Map<String, String> d() {
        return b;
    }
}
