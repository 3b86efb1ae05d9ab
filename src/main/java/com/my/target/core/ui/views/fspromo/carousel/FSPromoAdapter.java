/*
 * Base RecyclerView adapter over a list of promo cards. The item count is the list size, and
 * positions get one of three view types so subclasses can treat the first and last cards
 * differently. Subclasses create and bind the holders and read the two public click listeners.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.my.target.core.models.banners.NativePromoCardBanner;

import java.util.List;

public abstract class FSPromoAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private static final int VIEW_TYPE_COMMON = 0;
    private static final int VIEW_TYPE_FIRST  = 1;
    private static final int VIEW_TYPE_LAST   = 2;

    /**
     * The list reference is kept as given, so getItemCount follows later changes to that list.
     */
    public final List<NativePromoCardBanner> nativeAdCards;

    public final Context context;

    public View.OnClickListener buttonClickListener;
    public View.OnClickListener cardClickListener;

    public FSPromoAdapter(List<NativePromoCardBanner> nativeAdCards, Context context) {
        this.nativeAdCards = nativeAdCards;
        this.context = context;
    }

    public RecyclerView.Adapter getAdapter() {
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so a single-card list reports FIRST. With two cards the
        // types are FIRST and LAST, and COMMON appears only from three cards up.
        if (position == 0) {
            return VIEW_TYPE_FIRST;
        } else if (position == getItemCount() - 1) {
            return VIEW_TYPE_LAST;
        } else {
            return VIEW_TYPE_COMMON;
        }
    }

    public List<NativePromoCardBanner> getNativeAdCards() {
        return nativeAdCards;
    }

    @Override
    public int getItemCount() {
        return getNativeAdCards().size();
    }

    public void setButtonClickListener(View.OnClickListener clickListener) {
        this.buttonClickListener = clickListener;
    }

    public void setCardClickListener(View.OnClickListener clickListener) {
        this.cardClickListener = clickListener;
    }
}
