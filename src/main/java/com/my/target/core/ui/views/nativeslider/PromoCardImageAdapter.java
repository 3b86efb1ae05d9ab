/*
 * Shows each promo card's image in a horizontal list: one item view per card, built from a
 * size-fixing frame, an image view and a transparent touch layer on top. Every item view is sized
 * from the first card's image, and onBindViewHolder then fills the image and the click listener
 * for the card at that position. When the card already holds a bitmap it is shown at once;
 * otherwise the shared ImageLoader is asked to fill the view. View types mark the first, last and
 * middle items so the layout manager can choose their margins.
 */
package com.my.target.core.ui.views.nativeslider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.my.target.core.models.banners.NativePromoCardBanner;
import com.my.target.core.net.ImageLoader;
import com.my.target.core.ui.views.CacheImageView;
import com.my.target.core.utils.DisplayUtils;
import com.my.target.nativeads.models.ImageData;

import java.util.List;

public class PromoCardImageAdapter extends RecyclerView.Adapter<PromoCardImageAdapter.PromoCardHorizontalViewHolder> {
    private final Context context;
    private final List<NativePromoCardBanner> nativeAdCards;
    private View.OnClickListener cardClickListener;

    /**
     * The list is kept by reference, so later changes to it are seen by getItemCount and binding.
     */
    public PromoCardImageAdapter(List<NativePromoCardBanner> nativeAdCards, Context context) {
        this.nativeAdCards = nativeAdCards;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(PromoCardHorizontalViewHolder holder, int position) {

        ImageData cardImage = nativeAdCards.get(position).getImage();

        if (cardImage != null) {
            // The placeholder size is set before any bitmap arrives, so the view has the image's
            // size while it loads.
            holder.cacheImageView.setPlaceholderWidth(cardImage.getWidth());
            holder.cacheImageView.setPlaceholderHeight(cardImage.getHeight());

            Bitmap bitmap = cardImage.getData();
            if (bitmap != null) {
                holder.cacheImageView.setImageBitmap(bitmap);
            }
            else {
                ImageLoader.getInstance().loadImage(cardImage, holder.cacheImageView);
            }

        }

        // Called on every bind, because onViewRecycled clears the listener; a null
        // cardClickListener leaves the card unclickable.
        holder.touchLayout.setOnClickListener(cardClickListener);

    }

    @Override
    public void onViewRecycled(PromoCardHorizontalViewHolder holder) {
        // Drops the listener while the holder sits in the recycle pool; the next bind attaches it
        // again.
        holder.touchLayout.setOnClickListener(null);
    }

    @Override
    public PromoCardHorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MediaCardView cardView = new MediaCardView(context);
        
        // Every item view takes its fallback size from card 0's image, not its own card's. This
        // needs a non-empty list, which holds whenever holders are made because getItemCount
        // returns the list size.
        ImageData firstImageData = nativeAdCards.get(0).getImage();
        if (firstImageData != null) {
            cardView.width = firstImageData.getWidth();
            cardView.height = firstImageData.getHeight();
        }
        cardView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));


        CacheImageView cacheImageView = new CacheImageView(context);
        DisplayUtils displayUtils = new DisplayUtils(parent.getContext());
        // Two density-independent units of padding on each side, turned into pixels for this
        // screen.
        cacheImageView.setPadding(displayUtils.toPx(2), displayUtils.toPx(2), displayUtils.toPx(2), displayUtils.toPx(2));
        cardView.addView(cacheImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


        // The touch layer is added after the image so it sits on top and receives the clicks.
        FrameLayout touchLayout = new FrameLayout(context);

        // The pressed-state background is only set when the parent list is clickable.
        if (parent.isClickable()) {
            DisplayUtils.setBackgroundSelector(touchLayout, Color.TRANSPARENT, 1153821432);
        }

        cardView.addView(touchLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        return new PromoCardHorizontalViewHolder(cardView, cacheImageView, touchLayout);
    }

    public void setCardClickListener(View.OnClickListener onClickListener) {
        this.cardClickListener = onClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so a one-card list reports FIRST; with three cards the
        // types are FIRST, DEFAULT, LAST.
        if (position == 0) {
            return PromoCardImageRecyclerView.FIRST_ELEMENT_VIEWTYPE;
        }

        if (position == nativeAdCards.size() - 1) {
            return PromoCardImageRecyclerView.LAST_ELEMENT_VIEWTYPE;
        }

        return PromoCardImageRecyclerView.DEFAULT_ELEMENT_VIEWTYPE;
    }

    @Override
    public int getItemCount() {
        return nativeAdCards.size();
    }

    public static class PromoCardHorizontalViewHolder extends RecyclerView.ViewHolder {
        private final CacheImageView cacheImageView;
        private final FrameLayout touchLayout;

        public PromoCardHorizontalViewHolder(FrameLayout itemView, CacheImageView cacheImageView, FrameLayout touchLayout) {
            super(itemView);
            this.cacheImageView = cacheImageView;
            this.touchLayout = touchLayout;
        }
    }

    /**
     * Frame that uses the stored image size whenever the parent passes a size of 0.
     */
    public static class MediaCardView extends FrameLayout {
        public int width;
        public int height;
        public MediaCardView(Context context) {
            super(context);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            // Fall back to the image size when no size is given
            int measuredWidth = widthSize == 0 ? width : widthSize;
            int measuredHeight = heightSize == 0 ? height : heightSize;

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, widthMode);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, heightMode);

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
