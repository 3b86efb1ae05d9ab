/*
 * Holder that keeps the image cell typed, so binding can reach its image view.
 */
package com.facebook.ads.v.g0.f;

import androidx.recyclerview.widget.RecyclerView;

public class g_2 extends RecyclerView.ViewHolder {
    public f_2 a;
    public g_2(f_2 imageCell) {
        super(imageCell);
        this.a = imageCell;
    }
}
