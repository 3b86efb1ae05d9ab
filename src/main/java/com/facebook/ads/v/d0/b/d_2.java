package com.facebook.ads.v.d0.b;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class d_2 {
    /**
     * One blur task per processor in each pass, and the pool size matches the task count.
     */
    public static final int a = Runtime.getRuntime()
            .availableProcessors();
    public static final ExecutorService b = Executors.newFixedThreadPool(a);
    public Bitmap d;
    public final Bitmap c;
    public final a e;

    public d_2(Bitmap source) {
        this.c = source;
        e = new c_2();
    }

    /**
     * Blurs the pixels of the source bitmap into a new bitmap.
     * Returns null when memory runs out or the work is interrupted.
     */
    public Bitmap a(int radius) {
        float blurRadius = radius;
        int width = c.getWidth();
        int height = c.getHeight();
        int[] pixels;
        try {
            // Running out of memory for the pixel copy yields null instead of throwing.
            pixels = new int[width * height];
        } catch (OutOfMemoryError e) {
            d = null;
            return d;
        }
        c.getPixels(pixels, 0, width, 0, 0, width, height);

        // Each of the two passes is split into one task per processor
        ArrayList firstPass = new ArrayList<>(a);
        ArrayList secondPass = new ArrayList<>(a);
        for (int part = 0; part < a; part++) {
            // Both passes work in place on the same pixels array; each part handles one of a
            // slices, 1 or 2 selecting the pass.
            firstPass.add(new c_2.a(pixels, width, height, (int) blurRadius, a, part, 1));
            secondPass.add(new c_2.a(pixels, width, height, (int) blurRadius, a, part, 2));
        }

        try {
            // invokeAll blocks until every task finishes, so the second pass starts only after the
            // first pass has fully written pixels.
            b.invokeAll(firstPass);
            b.invokeAll(secondPass);
        } catch (InterruptedException e) {
            d = null;
            return d;
        }

        try {
            // d always ends up holding the same value this method returns.
            d = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            return d;
        } catch (OutOfMemoryError e) {
            d = null;
            return d;
        }
    }
}
