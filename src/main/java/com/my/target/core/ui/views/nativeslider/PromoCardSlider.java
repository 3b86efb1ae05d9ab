/*
 * Contract for a card slider: callers register one listener for card clicks and visible-position
 * changes, and can ask for the visible positions.
 */
package com.my.target.core.ui.views.nativeslider;

import android.view.View;

import com.my.target.nativeads.banners.NativePromoCard;

public interface PromoCardSlider {

    void setPromoCardSliderListener(PromoCardSliderListener listener);
    int[] getVisibleCardNumbers();

    interface PromoCardSliderListener {
        void onPromoCardClicked(View cardView, NativePromoCard card);
        void onVisibleCardsChanged(int[] visiblePositions);
    }

}
