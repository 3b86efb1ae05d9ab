/*
 * A View that fills a bar from its left edge in proportion to playback progress. a() keeps the
 * player and subscribes two handlers. b() unsubscribes them and drops the player, after which late
 * events are ignored.
 */
package com.facebook.ads.v.g0;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.facebook.ads.v.v.c_2;

public class i$g$e0 extends View implements com.facebook.ads.v.g0.i$b.b_2 {

    public final Paint a = new Paint();
    public final Rect b;

    public float c;
    public i$f f;

    public i$g$e0(final Context context) {
        super(context);

        a.setStyle(Paint.Style.FILL);
        a.setColor(0xFF6E99F8);

        b = new Rect();
    }

    @Override
    public void a(final i$f player) {
        this.f = player;
        this.f.getEventBus().c(d, e);
    }

    @Override
    public void b(final i$f player) {
        player.getEventBus().f(e, d);
        this.f = null;
    }

    public final i$f$q d = new i$f$q() {

        @Override
        public void b(final c_2 progressEvent) {
            if (i$g$e0.this.f == null) {
                return;
            }
            // The fraction is position over duration: 2000 of 8000 ms gives 0.25, so a 400 px view
            // fills 100 px. A duration of zero or less yields 0 rather than dividing.
            final int duration = i$g$e0.this.f.getDuration();
            if (duration > 0) {
                i$g$e0.this.c = (float) i$g$e0.this.f.getCurrentPosition() / duration;
            } else {
                i$g$e0.this.c = 0f;
            }
            postInvalidate();
        }
    };

    public final i$f$e e = new i$f$e() {
        @Override
        public void b(final c_2 completeEvent) {
            if (i$g$e0.this.f == null) {
                return;
            }
            i$g$e0.this.c = 0.0f;
            postInvalidate();
        }
    };

    @Override
    public void draw(final Canvas canvas) {
        // The bar is drawn before super.draw so it sits under anything the base View paints.
        b.set(0, 0, (int) (getWidth() * c), getHeight());
        canvas.drawRect(b, a);

        super.draw(canvas);
    }
}
