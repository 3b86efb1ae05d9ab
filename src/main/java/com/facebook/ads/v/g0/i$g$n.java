/*
 * Once expansion ends, waits 3000 ms and then shrinks the label from a back to b while the text
 * view's width falls to zero.
 */
package com.facebook.ads.v.g0;

import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class i$g$n implements Animation.AnimationListener {
  public final i$g$o.a c;
  public final int a;
  public final int b;


  public i$g$n(
      final i$g$o.a target,
      final int startWidth,
      final int endWidth) {
    this.c = target;
    this.a = startWidth;
    this.b = endWidth;
  }

  @Override
  public void onAnimationStart(final Animation animation) {
  }

  @Override
  public void onAnimationEnd(final Animation animation) {
    // After a pre-set amount of time, let's collapse the animation
    new Handler().postDelayed(new Runnable() {

      @Override
      public void run() {
        // If the flag was already cleared, no collapse runs. Clearing it here means the next touch
        // expands again instead of clicking.
        if (!c.g) {
          return;
        }
        c.g = false;
        final Animation collapseAnimation = new Animation() {
          @Override
          public void applyTransformation(float interpolatedTime, Transformation t) {
            final int newWidth =
                (int) (a + (b - a) * interpolatedTime);
            c.getLayoutParams().width = newWidth;
            c.requestLayout();
            // Subtracting b, the collapsed width, takes the text view from the added width down to
            // 0; going from 88 to 40, it shrinks from 48 to 0.
            c.f.getLayoutParams().width = newWidth - b;
            c.f.requestLayout();
          }

          @Override
          public boolean willChangeBounds() {
            return true;
          }
        };
        collapseAnimation.setDuration(300);
        collapseAnimation.setFillAfter(true);
        c.startAnimation(collapseAnimation);
      }
    }, 3000 /* Milliseconds */);
  }

  @Override
  public void onAnimationRepeat(final Animation animation) {
  }
}
