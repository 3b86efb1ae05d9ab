/*
 * Horizontal slider of promo card images that reports which cards are fully on screen and which
 * card was clicked. createCardAdapter must be called first: it stores the cards, builds the
 * adapter and installs the layout manager, whose layout-completed callback triggers the
 * visible-cards report. The report is also sent each time scrolling comes to rest. A moving flag,
 * set from the scroll state, lets clicks be ignored while the list scrolls. loadImages fetches all
 * card images in one batch and rebinds the list when they arrive.
 */
package com.my.target.core.ui.views.nativeslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.target.core.Logger;
import com.my.target.core.models.BaseImageData;
import com.my.target.core.models.banners.NativePromoCardBanner;
import com.my.target.core.net.ImageLoader;
import com.my.target.core.ui.views.fspromo.carousel.FSPromoLayoutManager;
import com.my.target.core.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class PromoCardImageRecyclerView extends RecyclerView implements PromoCardSlider {
    /**
     * Item view types from the adapter; the layout manager reads them to choose each card's
     * margins.
     */
    public static final int FIRST_ELEMENT_VIEWTYPE = 1;
    public static final int LAST_ELEMENT_VIEWTYPE = 2;
    public static final int DEFAULT_ELEMENT_VIEWTYPE = 0;
    private static final int SLIDES_DIVIDER_PADDING = 4;
    private final MultipleCardsLayoutManager layoutManager;
    private PromoCardSliderListener onPromoClickListener;

    private List<NativePromoCardBanner> cards;

    /**
     * True while the scroll state is anything but idle.
     */
    private boolean moving;
    private final View.OnClickListener cardClickListener = new CardClickListener();
    private PromoCardImageAdapter fspromoAdapter;


    public PromoCardImageRecyclerView(Context context) {
        this(context, null);
    }

    public PromoCardImageRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromoCardImageRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Created here but only attached to the view in createCardAdapter.
        layoutManager = new MultipleCardsLayoutManager(context);

        layoutManager.setDividerPadding(DisplayUtils.getDividerPadding(context));

        setHasFixedSize(true);
    }

    /**
     * Sends the fully visible positions to the listener; does nothing when no listener is set.
     */
    private void checkCardChanged() {
        if (onPromoClickListener != null) {
            onPromoClickListener.onVisibleCardsChanged(getVisibleCardNumbers());
        }
    }

    private void setCardLayoutManager(final MultipleCardsLayoutManager layoutManager) {

        // The callback is set before the manager is attached, so the first completed layout
        // already reports the visible cards.
        layoutManager.setOnLayoutCompletedListener(new FSPromoLayoutManager.OnLayoutCompletedListener() {
            @Override
            public void onLayoutCompleted() {
                checkCardChanged();
            }
        });


        super.setLayoutManager(layoutManager);
    }

    /**
     * Replaces any earlier cards and adapter. Card clicks are hooked up only if the view is
     * clickable at this moment.
     */
    public void createCardAdapter(List<NativePromoCardBanner> cards) {
        this.cards = cards;
        fspromoAdapter = new PromoCardImageAdapter(cards, getContext());

        if (this.isClickable()) {
            fspromoAdapter.setCardClickListener(cardClickListener);
        }

        setCardLayoutManager(layoutManager);
        setAdapter(fspromoAdapter);
    }

    @Override
    public int[] getVisibleCardNumbers() {
        int posFirst = layoutManager.findFirstCompletelyVisibleItemPosition();
        int posEnd = layoutManager.findLastCompletelyVisibleItemPosition();
        // Both find calls return -1 when no item is fully visible, so an empty array comes back in
        // that case and when the positions fall outside the card list.
        if (cards == null || posFirst > posEnd || posFirst < 0 || posEnd >= cards.size()) {
            return new int[0];
        }
        // Example: posFirst 1 and posEnd 3 give the array [1, 2, 3].
        int[] result = new int[posEnd - posFirst + 1];
        for (int i = 0; i < result.length; i++) {
            result[i] = posFirst++;
        }
        return result;
    }



    /**
     * Does nothing before createCardAdapter; cards without an image are skipped.
     */
    public void loadImages() {
        Logger.logDebug("load images to cards");

        if (cards == null) {
            return;
        }

        ArrayList<BaseImageData> cardImages = new ArrayList<>();
        for (NativePromoCardBanner card : cards) {
            if (card.getImage() != null) {
                cardImages.add(card.getImage());
            }
        }

        ImageLoader.getInstance().loadImages(cardImages, getContext(), new ImageLoader.LoadListener() {
            @Override
            public void onLoad() {
                Logger.logDebug("images loaded to cards");
                if (fspromoAdapter != null) {
                    // A full rebind lets onBindViewHolder find each loaded bitmap and show it
                    // directly.
                    fspromoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public class CardClickListener implements View.OnClickListener {

        private CardClickListener() {}

        @Override
        public void onClick(View view) {
            // Taps that land during a scroll or fling are dropped, as are all taps once the view
            // is not clickable.
            if (moving || !isClickable()) {
                return;
            }

            // Maps the tapped touch layer to the item view that contains it; the result is null
            // when the view is no longer a child of this list.
            View clickedView = layoutManager.findContainingItemView(view);
            if (clickedView == null) {
                return;
            }

            if (onPromoClickListener != null && cards != null) {
                // The item's adapter position indexes straight into the card list.
                onPromoClickListener.onPromoCardClicked(clickedView, cards.get(layoutManager.getPosition(clickedView)));
            }
        }
    }

    public static class MultipleCardsLayoutManager extends LinearLayoutManager {
        private FSPromoLayoutManager.OnLayoutCompletedListener onLayoutCompletedListener;
        private int dividerPadding;

        public MultipleCardsLayoutManager(Context context) {
            super(context, RecyclerView.HORIZONTAL, false);
        }

        /**
         * True only when the view's position lies within the fully visible range.
         */
        public boolean isViewActive(View view) {
            return findFirstCompletelyVisibleItemPosition() <= getPosition(view)
                    && getPosition(view) <= findLastCompletelyVisibleItemPosition();
        }

        public void setDividerPadding(int dividerPadding) {
            this.dividerPadding = dividerPadding;
        }

        @Override
        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int parentWidth = getWidth();
            int parentHeight = getHeight();
            // Until the list has a size the child is left unmeasured, and the margins below are
            // not set.
            if (parentHeight <= 0 || parentWidth <= 0) {
                return;
            }

            // A first card gets only a right margin, a last card only a left one, and middle cards
            // get both, so neighbouring cards sit two paddings apart: with a padding of 8 the gap
            // is 16.
            if (getItemViewType(child) == FIRST_ELEMENT_VIEWTYPE) {
                lp.rightMargin = dividerPadding;
            } else if (getItemViewType(child) == LAST_ELEMENT_VIEWTYPE) {
                lp.leftMargin = dividerPadding;
            } else {
                lp.leftMargin = dividerPadding;
                lp.rightMargin = dividerPadding;
            }

            super.measureChildWithMargins(child, widthUsed, heightUsed);
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            if (onLayoutCompletedListener != null) {
                onLayoutCompletedListener.onLayoutCompleted();
            }
        }

        public void setOnLayoutCompletedListener(FSPromoLayoutManager.OnLayoutCompletedListener onLayoutCompletedListener) {
            this.onLayoutCompletedListener = onLayoutCompletedListener;
        }

    }

    @Override
    public void onScrollStateChanged(int state) {
        // Every change to idle, including the end of a fling, sends a fresh visible-cards report.
        super.onScrollStateChanged(state);
        moving = (state != RecyclerView.SCROLL_STATE_IDLE);
        if (!moving) {
            checkCardChanged();
        }
    }

    @Override
    public void setPromoCardSliderListener(PromoCardSliderListener listener) {
        this.onPromoClickListener = listener;
    }
}
