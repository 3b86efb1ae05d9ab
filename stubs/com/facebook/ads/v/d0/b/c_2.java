// Stand-in for the Audience Network SDK's box blur, run as one task per slice of the image.
package com.facebook.ads.v.d0.b;

import java.util.concurrent.Callable;

public class c_2 implements a {

    /**
     * Blurs one slice (part of parts) of the pixels in place: pass 1 averages along rows, pass 2
     * along columns, over radius pixels on each side.
     */
    public static class a implements Callable<Void> {
        public final int[] a;
        public final int b, c, d, e, f, g;

        public a(int[] pixels, int width, int height, int radius, int parts, int part, int pass) {
            this.a = pixels;
            this.b = width;
            this.c = height;
            this.d = radius;
            this.e = parts;
            this.f = part;
            this.g = pass;
        }

        @Override
        public Void call() {
            boolean rows = g == 1;
            int lines = rows ? c : b;
            int length = rows ? b : c;
            int[] line = new int[length];
            for (int l = f * lines / e; l < (f + 1) * lines / e; l++) {
                for (int i = 0; i < length; i++) {
                    line[i] = a[rows ? l * b + i : i * b + l];
                }
                for (int i = 0; i < length; i++) {
                    int from = Math.max(0, i - d), to = Math.min(length - 1, i + d), n = to - from + 1;
                    int sa = 0, sr = 0, sg = 0, sb = 0;
                    for (int k = from; k <= to; k++) {
                        int p = line[k];
                        sa += p >>> 24;
                        sr += (p >> 16) & 0xFF;
                        sg += (p >> 8) & 0xFF;
                        sb += p & 0xFF;
                    }
                    a[rows ? l * b + i : i * b + l] = (sa / n) << 24 | (sr / n) << 16 | (sg / n) << 8 | (sb / n);
                }
            }
            return null;
        }
    }
}
