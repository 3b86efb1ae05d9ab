// Stand-in for the Audience Network SDK's base layout of an ad page's cells.
package com.facebook.ads.v.g0.e;

import android.content.Context;
import android.widget.RelativeLayout;

public class d_2 extends RelativeLayout {
    public d_2(Context context) {
        super(context);
    }
}
