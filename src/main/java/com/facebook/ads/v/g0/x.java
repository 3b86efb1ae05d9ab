/*
 * Skip-button click handler for w: reads V and Q when clicked, and calls Q.c() only if V.c() is
 * true and V.getSkipSeconds() is nonzero.
 */
package com.facebook.ads.v.g0;

import android.view.View;

public class x implements View.OnClickListener {

    public final w a;

    public x(final w presenter) {
        this.a = presenter;
    }

    @Override
    public void onClick(View v) {
        final i$g$a0 skipButton = a.V;
        if (skipButton != null && skipButton.c()
                && a.V.getSkipSeconds() != 0) {
            final i$f player = a.Q;
            if (null != player) {
                player.c();
            }
        }
    }
}
