/*
 * Builds a small AdChoices badge for ad b: an optional icon beside a single-line label e. With an
 * icon, the label starts at zero width. The first touch widens the badge with c_2 to reveal the
 * label, and d_2 shrinks it back three seconds later. While the badge is expanded, or when there
 * is no icon, a touch opens the ad's AdChoices link through f_2. Field d holds that state and is
 * shared with d_2.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class b_2 extends RelativeLayout {

  public final Context a;
  public final r b;
  /**
   * Size multiplier applied to every margin, width and height below.
   */
  public final float c;
  public TextView e;
  public String f;
  /**
   * True when a touch should open the link rather than expand; set by the constructor and the
   * touch handler, cleared by d_2.
   */
  public boolean d;

  public b_2(final Context context, final r ad, final boolean showImage) {
    super(context);

    this.d = false;
    this.a = context;
    this.b = ad;
    this.c = com.facebook.ads.v.d0.a.l.b;

    // Hides the badge and returns before the touch listener and label are created, leaving e and f
    // null.
    if (ad.a_4.e() && !ad.a_4.k.u()) {
      this.setVisibility(GONE);
      return;
    }

    String labelText = ad.a_4.e() ? ad.a_4.k.F() : null;
    if (TextUtils.isEmpty(labelText)) {
      labelText = "AdChoices";
    }
    this.f = labelText;

    r.b_2 imageData = null;
    com.facebook.ads.v.z.f_2 image = ad.a_4.e() ? ad.a_4.k.D() : null;
    if (image != null) {
      imageData = new r.b_2(ad.a_4.e() ? ad.a_4.k.D() : null);
    }

    LayoutParams layoutParams = new LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    // the first tap expands the label, a tap on the expanded view opens the AdChoices link
    this.setOnTouchListener(new OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
          return false;
        }
        if (!d) {
          // calculate expanded width using label text and set view
          Paint paint = new Paint();
          String txt = f;
          paint.setTextSize(e.getTextSize());
          float size = paint.measureText(txt);
          // Adds the measured label plus four units of c to the current width; e.g. width 40,
          // label 50 px and c 2 give 98.
          int expandedWidth = Math.round(c * 4.0f + size) + getWidth();
          int collapsedWidth = getWidth();
          // Set before animating, so a second tap during the 300 ms expansion opens the link
          // instead of starting another expansion.
          d = true;
          c_2 expandAnim = new c_2(
              b_2.this, collapsedWidth, expandedWidth);
          expandAnim.setAnimationListener(new d_2(
              b_2.this, expandedWidth, collapsedWidth));
          expandAnim.setDuration(300);
          expandAnim.setFillAfter(true);
          b_2.this.startAnimation(expandAnim);
        } else {
          String adChoicesLinkUrl = ad.a_4.e() ? ad.a_4.k.E() : null;
          // With no link the touch is still consumed but does nothing.
          if (!TextUtils.isEmpty(adChoicesLinkUrl)) {
            com.facebook.ads.v.d0.c.f_2 linkOpener = new com.facebook.ads.v.d0.c.f_2();
            Context context = b_2.this.a;
            Uri uri = Uri.parse(ad.a_4.e() ? ad.a_4.k.E() : null);
            String adChoicesClickUrl = ad.a_4.e() ? ad.a_4.k.c() : null;
            com.facebook.ads.v.d0.c.f_2.c(linkOpener, context, uri, adChoicesClickUrl);
          }
        }
        // Returning true marks ACTION_DOWN as handled by this listener, so the view's own
        // onTouchEvent is skipped for it.
        return true;
      }
    });

    this.e = new TextView(context);
    this.addView(this.e);

    RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    if (showImage && imageData != null) {
      ImageView imgView = new ImageView(context);
      this.addView(imgView);

      LayoutParams imgLayoutParams = new LayoutParams(
          Math.round(imageData.a.b * c),
          Math.round(imageData.a.c * c));
      imgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      imgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
      imgLayoutParams.setMargins(Math.round(c * 4), Math.round(2 * c),
          Math.round(2 * c), Math.round(2 * c));
      imgView.setLayoutParams(imgLayoutParams);

      r.c(imageData, imgView);

      textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, imgView.getId());

      // Zero label width leaves only the icon visible until c_2 widens the label.
      textLayoutParams.width = 0;
      // Icon width plus four units and icon height plus two, both scaled; e.g. a 16 by 16 icon
      // with c 2 gives 40 by 36.
      layoutParams.width = Math.round((4 + imageData.a.b) * c);
      layoutParams.height = Math.round((2 + imageData.a.c) * c);

      // Collapsed with an icon, so the first tap expands; without one the full label already shows
      // and taps go straight to the link.
      this.d = false;
    } else {
      this.d = true;
    }
    this.setLayoutParams(layoutParams);

    textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    this.e.setLayoutParams(textLayoutParams);

    this.e.setSingleLine();
    this.e.setText(f);
    this.e.setTextSize(10.0f);
    this.e.setTextColor(-4341303);

    com.facebook.ads.v.d0.a.f_2.a(this, com.facebook.ads.v.d0.a.f_2.INTERNAL_AD_CHOICES_ICON);
    com.facebook.ads.v.d0.a.f_2.a(this.e, com.facebook.ads.v.d0.a.f_2.INTERNAL_AD_CHOICES_ICON);
  }

}
