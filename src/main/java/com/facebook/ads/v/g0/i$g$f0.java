/*
 * A horizontal ProgressBar strip with 10000 steps that follows the player's position by animating
 * progress forward in short linear slices. a() subscribes four handlers. The i$f$q and i$f$m
 * handlers start a slice from the current position, the i$f$k handler cancels the running slice,
 * and the i$f$e handler resets the bar to empty. Field c remembers the last position a slice
 * started from, so progress only moves forward.
 */
package com.facebook.ads.v.g0;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.ads.v.d0.a.l;
import com.facebook.ads.v.v.c_2;
import com.facebook.ads.v.v.e_2;

import java.util.concurrent.atomic.AtomicInteger;

public class i$g$f0 extends RelativeLayout implements com.facebook.ads.v.g0.i$b.b_2 {

  public static final int a =
      (int) (l.b * 6);

  private final static int UPDATE_TIME_MILLI = 250;
  public ProgressBar d;
  public ObjectAnimator b;
  /**
   * It starts at -1 so that the first update, even at position 0, passes the forward-only check.
   */
  public AtomicInteger c = new AtomicInteger(-1);
  public i$f e;

  public i$g$f0(Context context) {
    super(context);

    this.d = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);

    final RelativeLayout.LayoutParams progressBarLayoutParams = new LayoutParams(
        LayoutParams.MATCH_PARENT, a);
    d.setLayoutParams(progressBarLayoutParams);
    setProgressBarColor(0xFF4080FF);
    d.setMax(10000);
    addView(d);
  }

  public e_2 f = new i$f$q() {
    
    @Override
    public void b(c_2 thisEvent) {
      if (i$g$f0.this.e != null) {
        i$g$f0.c(i$g$f0.this, i$g$f0.this.e.getDuration(), i$g$f0.this.e.getCurrentPosition());
      }
    }
  };

  public e_2 g_3 = new i$f$k() {

    @Override
    public void b(c_2 thisEvent) {
      i$g$f0.this.d();
    }
  };

  public e_2 h = new i$f$m() {

    @Override
    public void b(c_2 pauseEvent) {
      if (i$g$f0.this.e != null) {
        i$g$f0.c(i$g$f0.this, i$g$f0.this.e.getDuration(), i$g$f0.this.e.getCurrentPosition());
      }
    }
  };

  public e_2 i_4 = new i$f$e() {
    @Override
    public void b(c_2 completeEvent) {
      if (i$g$f0.this.e != null) {
        i$g$f0.this.d();
        // A zero-length animator from 0 to 0 snaps progress to empty, and c is reset to 0, so a
        // later position must exceed 0 before it animates.
        i$g$f0.this.b =
            ObjectAnimator.ofInt(
                i$g$f0.this.d,
                "progress",
                0,
                0);
        i$g$f0.this.b.setDuration(0);
        i$g$f0.this.b.setInterpolator(new LinearInterpolator());
        i$g$f0.this.b.start();
        i$g$f0.this.c.set(0);
      }
    }
  };

  @Override
  public void a(final i$f player) {
    this.e = player;
    this.e.getEventBus().c(
        g_3, h, f, i_4);
  }

  @Override
  public void b(final i$f player) {
    player.getEventBus().f(
        f, h, g_3, i_4);
    this.e = null;
  }

  /**
   * Cancels and detaches the current animator, if there is one, so a new slice does not compete
   * with an old one.
   */
  public final void d() {
    if (b != null) {
      b.cancel();
      b.setTarget(null);
      b = null;
      d.clearAnimation();
    }
  }

  public static void c(
      final i$g$f0 barPlugin, final int duration, final int position) {
    barPlugin.d();

    // A slice starts only past the last position and before the end. At 2000 of 10000 ms it
    // animates from 2000 to 2250 over 250 ms. At 2000 of 2100 ms it animates from 9523 to 10000
    // over 100 ms. position * 10000 is computed as an int and stays in range while position is
    // under 214,748.
    if (barPlugin.c.get() < position && duration > position) {
      final int startProgress = position * 10000 / duration;
      final int endProgress =
          Math.min(position + UPDATE_TIME_MILLI, duration) * 10000 / duration;
      barPlugin.b =
          ObjectAnimator.ofInt(
              barPlugin.d,
              "progress",
              startProgress,
              endProgress);
      barPlugin.b.setDuration(Math.min(UPDATE_TIME_MILLI, duration - position));
      barPlugin.b.setInterpolator(new LinearInterpolator());
      barPlugin.b.start();
      barPlugin.c.set(position);
    }
  }

  public void setProgressBarColor(int color) {
    // The layer ids let ProgressBar find its layers. ProgressBar widens the START-anchored
    // ScaleDrawable by level, and the -1 height scale leaves its height unscaled.
    Drawable progressDrawable =
        new LayerDrawable(
            new Drawable[]{
                new ColorDrawable(Color.TRANSPARENT) /* background color */,
                new ColorDrawable(Color.TRANSPARENT) /* secondary progress color */,
                new ScaleDrawable(new ColorDrawable(color) /* actual progress color */, Gravity.START, 1.0f /* scale width */, -1.0f /* scale height */)});

    ((LayerDrawable) progressDrawable).setId(0, android.R.id.background);
    ((LayerDrawable) progressDrawable).setId(1, android.R.id.secondaryProgress);
    ((LayerDrawable) progressDrawable).setId(2, android.R.id.progress);

    d.setProgressDrawable(progressDrawable);
  }
}
