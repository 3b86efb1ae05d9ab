/*
 * Holds a value of type a and a placement id, taking owner.x when the given id is null or empty.
 */
package com.facebook.ads.v.c0;

import android.text.TextUtils;

public class c_2 {
    public final a a;
    public final String b;

    public c_2(a owner, String placementId) {
        this.a = owner;
        this.b = TextUtils.isEmpty(placementId) ? owner.x : placementId;
    }
}
