// Stand-in for the Audience Network SDK's title block of an ad page: title over subtitle.
package com.facebook.ads.v.g0.e;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class e_2 extends LinearLayout {
    public final TextView a;
    public final TextView b;

    public e_2(Context context, com.facebook.ads.v.m.x colours, boolean large, boolean wrapText, boolean showSubtitle) {
        super(context);
        setOrientation(VERTICAL);
        a = new TextView(context);
        b = new TextView(context);
        a.setTextColor(colours.title);
        b.setTextColor(colours.text);
        a.setTextSize(large ? 18 : 16);
        if (!wrapText) {
            a.setSingleLine();
            b.setSingleLine();
        }
        b.setVisibility(showSubtitle ? VISIBLE : GONE);
        addView(a);
        addView(b);
    }

    public void setAlignment(int gravity) {
        setGravity(gravity);
        a.setGravity(gravity);
        b.setGravity(gravity);
    }

    /** Sets the texts; an empty subtitle is hidden. */
    public void a(String title, String subtitle, boolean bold, boolean center) {
        a.setText(title);
        b.setText(subtitle);
        if (subtitle == null || subtitle.isEmpty()) b.setVisibility(GONE);
        if (bold) a.setTypeface(a.getTypeface(), android.graphics.Typeface.BOLD);
    }
}
