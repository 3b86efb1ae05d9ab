/*
 * Builds a round 72dp overlay that paints a filled circle behind a centred 23.76dp i$g$d0 button
 * and keeps that button's flag in step with player events. c() subscribes three handlers to the
 * video view's event bus and puts a click listener on the whole overlay, and d() removes both. The
 * handlers registered as i$f$k and i$f$e set the flag, so the button draws its triangle. The i$f$m
 * handler clears it, so the button draws two bars.
 */
package com.facebook.ads.v.g0;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.v.g0.i$b.c_2;

public class i$g$c0 extends c_2 {
    public static final int b;
    static {
        b = 0;
    }

    public final Paint g_3;
    public final i$g$d0 f;

    public i$g$c0(final Context context, final boolean useBlackTint) {
        super(context);

        f = new i$g$d0(context, useBlackTint);
        final DisplayMetrics metrics = getResources().getDisplayMetrics();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (metrics.density * 23.76), (int) (metrics.density * 23.76));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        f.setLayoutParams(layoutParams);
        f.setChecked(true);

        g_3 = new Paint();
        g_3.setStyle(Paint.Style.FILL);
        // 0xCC
        if (useBlackTint) {
            g_3.setColor(0x99000000);
        } else {
            g_3.setColor(0xFFFFFFFF);
            g_3.setAlpha(204);
        }

        setBackgroundColor(Color.TRANSPARENT);
        addView(f);
        setGravity(Gravity.CENTER);

        // The overlay is sized to 72dp square, about three times the icon, and centred in its
        // parent.
        layoutParams = new RelativeLayout.LayoutParams((int) (metrics.density * 72.0), (int) (metrics.density * 72.0));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(layoutParams);
    }

    /**
     * Field initialisers run before the constructor body, so these handlers already exist when c()
     * subscribes them.
     */
    public final i$f$k c = new i$f$k() {

        @Override
        public void b(com.facebook.ads.v.v.c_2 thisEvent) {
            i$g$c0.this.f.setChecked(true);
        }
    };

    public final i$f$m d = new i$f$m() {

        @Override
        public void b(com.facebook.ads.v.v.c_2 pauseEvent) {
            i$g$c0.this.f.setChecked(false);
        }
    };

    public final i$f$e e_4 = new i$f$e() {
        @Override
        public void b(com.facebook.ads.v.v.c_2 completeEvent) {
            i$g$c0.this.f.setChecked(true);
        }
    };



    @Override
    public void c() {
        if (getVideoView() != null) {
            getVideoView().getEventBus().c(c, d, e_4);
        }
        
        final View.OnClickListener clickListener = new View.OnClickListener() {
            
            @Override
            public void onClick(final View view) {
                if (getVideoView() == null) {
                    return;
                }
                // switch on the ordinal of the player state
                switch (getVideoView().getState().ordinal()) {
                    // Ordinals 0, 2, 4 and 6 call a(USER_STARTED) and ordinal 3 calls k.a(true);
                    // any other ordinal is ignored.
                    case 2:
                    case 0:
                    case 4:
                    case 6:
                        getVideoView().a(com.facebook.ads.v.g0.i$b.a.USER_STARTED);
                        break;
                    case 3:
                        getVideoView().k.a(true);
                        break;
                    default:
                        break;
                }
            }
        };

        // The child button is made non-clickable so taps reach the overlay's listener instead of
        // being consumed by the Button.
        f.setClickable(false);
        setOnClickListener(clickListener);
    }

    @Override
    public void d() {
        setOnClickListener(null);
        if (getVideoView() != null) {
            getVideoView().getEventBus().f(e_4, d, c);
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // The radius is half the smaller inner side; a 144 px square with no padding gives radius
        // 72 centred at (72, 72), filling the square.
        final int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        canvas.drawCircle(size + getPaddingLeft(), size + getPaddingTop(), size, g_3);

        super.onDraw(canvas);
    }
}
