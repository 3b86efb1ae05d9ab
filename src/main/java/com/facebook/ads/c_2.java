/*
 * Animates a b_2 linearly between two widths, giving its label e whatever width lies beyond the
 * start width.
 */
package com.facebook.ads;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class c_2 extends Animation {

  public final b_2 c;
  public final int b;
  public final int a;

  @Override
  public void applyTransformation(float interpolatedTime, Transformation t) {
    // E.g. from 40 to 98 at time 0.5: badge 69, label 29.
    int mWidth = (int) (a + (b - a) * interpolatedTime);
    c.getLayoutParams().width = mWidth;
    c.requestLayout();
    c.e.getLayoutParams().width = mWidth - a;
    c.e.requestLayout();
  }

  @Override
  public boolean willChangeBounds() {
    return true;
  }

  public c_2(b_2 view, int startWidth, int endWidth) {
    this.c = view;
    this.a = startWidth;
    this.b = endWidth;
  }
}
