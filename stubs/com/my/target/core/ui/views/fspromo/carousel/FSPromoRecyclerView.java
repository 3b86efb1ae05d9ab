// Stand-in for the myTarget SDK class FSPromoRecyclerView (the SDK is not served): the base of the
// promo card carousels. A card click reaches the click handler with the card's banner, and after each
// layout the handler hears which cards are fully in view.
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.my.target.core.models.banners.NativePromoCardBanner;
import com.my.target.core.ui.views.fspromo.FSPromoView;

import java.util.List;

public abstract class FSPromoRecyclerView extends RecyclerView {
    protected List<NativePromoCardBanner> cards;
    protected FSPromoAdapter<?> fspromoAdapter;
    protected FSPromoView.ClickHandler onPromoClickListener;
    protected final View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            View card = getCardLayoutManager().findContainingItemView(view);
            if (card != null && onPromoClickListener != null && cards != null) {
                onPromoClickListener.onCardClick(cards.get(getCardLayoutManager().getPosition(card)));
            }
        }
    };

    public FSPromoRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public abstract void createFSPromoCardAdapter(List<NativePromoCardBanner> cards);

    public abstract FSPromoLayoutManager getCardLayoutManager();

    public void setSideSlidesMargins(int sideSlidesMargins) {
        getCardLayoutManager().setSideSlidesMargins(sideSlidesMargins);
    }

    public void setCardLayoutManager(final FSPromoLayoutManager layoutManager) {
        layoutManager.setOnLayoutCompletedListener(new FSPromoLayoutManager.OnLayoutCompletedListener() {
            @Override
            public void onLayoutCompleted() {
                int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                int last = layoutManager.findLastCompletelyVisibleItemPosition();
                if (onPromoClickListener != null && first >= 0 && last >= first) {
                    int[] visible = new int[last - first + 1];
                    for (int i = 0; i < visible.length; i++) {
                        visible[i] = first + i;
                    }
                    onPromoClickListener.onCardsVisible(visible);
                }
            }
        });
        setLayoutManager(layoutManager);
    }

    public void setOnPromoClickListener(FSPromoView.ClickHandler onPromoClickListener) {
        this.onPromoClickListener = onPromoClickListener;
    }
}
