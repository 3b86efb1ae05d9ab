/*
 * Static view helpers: solid backgrounds, detaching views from their parents and generated ids. a
 * and b hold the system display metrics and density, and c is an AtomicInteger that starts at 1.
 */
package com.facebook.ads.v.d0.a;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicInteger;

public class l {
    /**
     * Resources.getSystem() gives the system metrics, not those of any app context.
     */
    public static final DisplayMetrics a = Resources.getSystem().getDisplayMetrics();
    public static final float b = l.a.density;
    public static final AtomicInteger c = new AtomicInteger(1);

    public static void b(View view, int color) {
        view.setBackground(new ColorDrawable(color));
    }

    public static void c(View... viewArr) {
        for (View view : viewArr) {
            // d skips null entries, so the array may contain nulls.
            d(view);
        }
    }

    public static void d(View view) {
        if (view != null) {
            // Requires any parent to be a ViewGroup; any other parent type throws
            // ClassCastException.
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        }
    }

    public static void a(View view) {
        // generateViewId returns an id that will not clash with ids generated by aapt.
        view.setId(View.generateViewId());
    }
}
