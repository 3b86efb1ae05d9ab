/*
 * Reacts to the end of b_2's expansion by scheduling a collapse three seconds later, which
 * animates the badge from width a back to b over 300 ms. The shared flag b_2.d gates it, so the
 * collapse runs only while the badge is still marked expanded.
 */
package com.facebook.ads;

import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class d_2 implements Animation.AnimationListener {

  public final b_2 c;
  public final int a;
  public final int b;

  /**
   * Takes the expanded width first, matching b_2's call, so a is the wider end.
   */
  public d_2(b_2 view, int endWidth, int startWidth) {
    this.c = view;
    this.a = endWidth;
    this.b = startWidth;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // A no-argument Handler posts to the Looper of the thread running this callback.
    Handler handler = new Handler();

    // collapse the view again after a delay unless it was collapsed meanwhile
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!c.d) {
          return;
        }

        // Cleared before collapsing so the next tap expands again rather than opening the link.
        c.d = false;

        Animation collapseAnim = new Animation() {
          @Override
          public void applyTransformation(float interpolatedTime, Transformation t) {
            int mWidth = (int) (d_2.this.a + (d_2.this.b - d_2.this.a) * interpolatedTime);
            d_2.this.c.getLayoutParams().width = mWidth;
            d_2.this.c.requestLayout();
            // Label width falls to zero as the badge returns to width b.
            d_2.this.c.e.getLayoutParams().width = mWidth - d_2.this.b;
            d_2.this.c.e.requestLayout();
          }

          @Override
          public boolean willChangeBounds() {
            return true;
          }
        };
        collapseAnim.setDuration(300);
        collapseAnim.setFillAfter(true);
        c.startAnimation(collapseAnim);
      }
    }, 3000);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

}
