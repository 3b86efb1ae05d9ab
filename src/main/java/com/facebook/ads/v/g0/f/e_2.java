/*
 * Adapts a list of image URLs into cells, one f_2 per position wrapped in a g_2 holder. Each bind
 * sets the cell's margins by its position and starts loading that position's URL.
 */
package com.facebook.ads.v.g0.f;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.v.g0.b$g;

import java.util.List;

public class e_2 extends RecyclerView.Adapter {

    public final List<String> a;
    /**
     * Base margin between cells; both ends of the list get four times this value.
     */
    public final int b;

    public e_2(List<String> items, int itemSpacing) {
        this.a = items;
        this.b = itemSpacing;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final f_2 ic = new f_2(parent.getContext());
        return new g_2(ic);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final g_2 holder = (g_2) viewHolder;
        final String imageUrl = this.a.get(position);
        // New params are made on every bind because a recycled cell may move between an end
        // position and a middle one.
        final ViewGroup.MarginLayoutParams icLayout = new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With b=8 and 3 items, position 0 gets 32 left and 8 right, and position 2 gets 8 left
        // and 32 right. A single item gets 32 on both sides.
        icLayout.setMargins(
            position == 0 ? 4 * b : b,
            0,
            position >= this.getItemCount() - 1 ? 4 * b : b,
            0);
        holder.a.setLayoutParams(icLayout);
        final f_2 imageCell = holder.a;
        b$g loader = new b$g(imageCell.d);
        loader.a();
        loader.b(imageUrl);
    }

    @Override
    public int getItemCount() {
        return this.a.size();
    }
}
