/*
 * Holds a small rounded, translucent black label that shows an icon and, after a touch expands it,
 * the text "AdChoices". The outer class only creates the label with the click URL, the url and the
 * corner radii, and adds it as a child. Inside the label, the touch listener i$g$l, the width
 * animation i$g$m and the collapse listener i$g$n share the flag g and the fields b, c, d and f.
 */
package com.facebook.ads.v.g0;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.icons.b_2;
import com.facebook.ads.v.g0.i$b.c_2;

import com.facebook.ads.util.AdLogger;

public class i$g$o extends c_2 {

  public final a b;

  public i$g$o(final Context context, final String clickUrl, final String url, final float[] radiuses) {
    super(context);
    b = new a(context, "AdChoices", clickUrl, radiuses, url);
    addView(b);
  }

  public static class a extends RelativeLayout {

    /**
     * This flag is set while the label is expanded; i$g$l sets it and i$g$n clears it.
     */
    public boolean g;
    public final DisplayMetrics d;
    public final String a;
    public final String b;
    public final String c;
    public ImageView e_4;
    public TextView f;

    public a(Context context, String name, String clickUrl, float[] raddii, String url) {
      super(context);
      g = false;
      this.a = name;
      this.b = clickUrl;
      this.c = url;

      d = context.getResources().getDisplayMetrics();

      GradientDrawable gradientDrawable = new GradientDrawable();
      gradientDrawable.setColor(Color.BLACK);
      gradientDrawable.setAlpha(178);
      // Expands four corner radii, given in dp, into the eight x/y pixel values that
      // setCornerRadii takes, in the order top-left, top-right, bottom-right, bottom-left. raddii
      // needs at least four entries.
      float[] list = new float[8];
      list[0] = raddii[0] * d.density;
      list[1] = raddii[0] * d.density;
      list[2] = raddii[1] * d.density;
      list[3] = raddii[1] * d.density;
      list[4] = raddii[2] * d.density;
      list[5] = raddii[2] * d.density;
      list[6] = raddii[3] * d.density;
      list[7] = raddii[3] * d.density;
      gradientDrawable.setCornerRadii(list);

      setBackground(gradientDrawable);
      setOnTouchListener(new i$g$l(this));

      final Context context2 = getContext();
      this.e_4 = new ImageView(context2);
      e_4.setImageBitmap(AdLogger.getBitmap(b_2.IC_AD_CHOICES));
      addView(e_4);
      final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
          Math.round(16 * d.density), Math.round((16) * d.density));
      layoutParams.addRule(ALIGN_PARENT_LEFT);
      // A rule value of -1 equals RelativeLayout.TRUE.
      layoutParams.addRule(CENTER_VERTICAL, -1);
      layoutParams
          .setMargins(
              Math.round(4 * d.density),
              Math.round(2 * d.density),
              Math.round(2 * d.density),
              Math.round(2 * d.density));
      e_4.setLayoutParams(layoutParams);

      f = new TextView(getContext());
      addView(f);
      final RelativeLayout.LayoutParams textViewLayoutParams =
          new RelativeLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // Width 0 hides the text until the expand animation gives it a width. The 20dp margin places
      // the text just after the 16dp icon and its 4dp margin.
      textViewLayoutParams.width = 0;
      textViewLayoutParams.leftMargin = (int) (d.density * 20.0f);
      textViewLayoutParams.addRule(ALIGN_PARENT_LEFT);
      textViewLayoutParams.addRule(CENTER_VERTICAL, -1);
      f.setLayoutParams(textViewLayoutParams);

      f.setSingleLine();
      f.setText(name);
      f.setTextSize(10.0f);
      f.setTextColor(-4341303);

      // The 20dp minimum width keeps the collapsed label at about icon size.
      setMinimumWidth(Math.round(d.density * 20));
      setMinimumHeight(Math.round(18 * d.density));
    }
  }
}
