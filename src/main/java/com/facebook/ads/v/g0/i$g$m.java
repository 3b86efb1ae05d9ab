/*
 * An Animation that interpolates the label's width from a to b and widens its text view by the
 * amount gained. From 40 to 88 at half time, the label is 64 px wide and the text view 24 px.
 */
package com.facebook.ads.v.g0;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class i$g$m extends Animation {
  public final i$g$o.a c;
  public final int b;
  public final int a;

  public i$g$m(
      final i$g$o.a target,
      final int startWidth,
      final int endWidth) {
    this.c = target;
    this.a = startWidth;
    this.b = endWidth;
  }

  @Override
  public void applyTransformation(float interpolatedTime, Transformation t) {
    final int newWidth =
        (int) (a + (b - a) * interpolatedTime);
    c.getLayoutParams().width = newWidth;
    c.requestLayout();
    c.f.getLayoutParams().width = newWidth - a;
    c.f.requestLayout();
  }

  @Override
  public boolean willChangeBounds() {
    return true;
  }
}
