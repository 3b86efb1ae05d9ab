/*
 * Touch listener for the expandable label. The first touch widens it to show its text, and a touch
 * while it is flagged as expanded passes the click URL and url to f_2.
 */
package com.facebook.ads.v.g0;

import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import com.facebook.ads.v.d0.c.f_2;

public class i$g$l implements View.OnTouchListener {

  public final i$g$o.a a;

  public i$g$l(final i$g$o.a adChoicesView) {
    this.a = adChoicesView;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {

    // Only ACTION_DOWN is consumed; any other action returns false.
    if (event.getAction() != MotionEvent.ACTION_DOWN) {
      return false;
    }

    if (a.g) {
      if (!TextUtils.isEmpty(a.b)) {
        final f_2 clickHandler = new f_2();
        f_2.c(clickHandler, a.getContext(), Uri.parse(a.b), a.c);
      }
    } else {
      final Paint paint = new Paint();
      paint.setTextSize(a.f.getTextSize());

      final float textWidth = paint.measureText(a.a);
      // At density 2, 40 px of text on a 40 px view gives 40 + 8 + 40 = 88.
      final int targetWidth =
          Math.round(textWidth + 4 * a.d.density) + a.getWidth();

      // The flag is set before the animation starts, so a touch during expansion takes the click
      // branch.
      a.g = true;
      final Animation animation =
          new i$g$m(
              a,
              a.getWidth(),
              targetWidth);
      // The widths are passed in swapped order, so the collapse runs back from the expanded width.
      animation.setAnimationListener(new i$g$n(a, targetWidth, a.getWidth()));
      animation.setDuration(300);
      animation.setFillAfter(true);
      a.startAnimation(animation);
    }
    return true;
  }
}
