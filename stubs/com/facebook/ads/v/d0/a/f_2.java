// Stand-in for the Audience Network SDK's names of its own views, kept as the views' tags.
package com.facebook.ads.v.d0.a;

import android.view.View;

public enum f_2 {
    INTERNAL_AD_CHOICES_ICON;

    public static void a(View view, f_2 name) {
        view.setTag(name.name());
    }
}
