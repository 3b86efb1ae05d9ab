/*
 * Shows promo banners as horizontal cards: an adapter binds each NativePromoCardBanner to an
 * FSPromoCardHorizontalView, and a CarouselLayoutManager places them. createFSPromoCardAdapter
 * stores the banner list, gives the adapter the inherited card listener and this class's button
 * listener, sets a DisplayUtils.toPx(4) divider on the manager, and then attaches the manager and
 * the adapter. The button listener maps a clicked view back to a banner through the layout
 * manager's position and the stored cards list, so that list and the adapter's list must match.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.RecyclerView;

import com.my.target.core.models.banners.NativePromoCardBanner;
import com.my.target.core.net.ImageLoader;
import com.my.target.core.ui.views.CacheImageView;
import com.my.target.core.ui.views.fspromo.FSPromoView;
import com.my.target.core.utils.DisplayUtils;
import com.my.target.nativeads.models.ImageData;
import com.my.target.nativeads.views.MediaAdView;

import java.util.List;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class FSPromoRecyclerHorizontalView extends FSPromoRecyclerView {

    // Created once per view and reused by every adapter that createFSPromoCardAdapter builds;
    // getCardLayoutManager exposes it as an FSPromoLayoutManager.
    private final FSPromoCarouselHorizontalView.CarouselLayoutManager horizontalLayoutManager;
    // Climbs the parent chain from the clicked view to the enclosing FSPromoCardHorizontalView,
    // takes that card's position and passes the matching banner to the click handler. It does
    // nothing when there is no handler, no card list or no enclosing card.
    private final View.OnClickListener cardButtonClickListener = new View.OnClickListener() {

        @Override
        public final void onClick(View view) {
            ViewParent parent = view.getParent();
            while (parent != null && !(parent instanceof FSPromoCardHorizontalView)) {
                parent = parent.getParent();
            }
            final FSPromoView.ClickHandler clickHandler = FSPromoRecyclerHorizontalView.this.onPromoClickListener;
            if (clickHandler != null && FSPromoRecyclerHorizontalView.this.cards != null && parent != null) {
                clickHandler.onCardClick(FSPromoRecyclerHorizontalView.this.cards.get(FSPromoRecyclerHorizontalView.this.getCardLayoutManager().getPosition((View) parent)));
            }
        }
    };

    public FSPromoRecyclerHorizontalView(@NonNull final Context context) {
        this(context, null);
    }

    public FSPromoRecyclerHorizontalView(@NonNull final Context context, @Nullable final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FSPromoRecyclerHorizontalView(@NonNull final Context context, @Nullable final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        horizontalLayoutManager = new FSPromoCarouselHorizontalView.CarouselLayoutManager(context);
        // Tells RecyclerView that changes to the adapter's content do not change the
        // RecyclerView's own size.
        setHasFixedSize(true);
    }

    @Override
    public void createFSPromoCardAdapter(@NonNull List<NativePromoCardBanner> newCards) {
        // Stored before the adapter is attached, so the button listener can resolve banners as
        // soon as cards are bound.
        cards = newCards;
        final FSPromoAdapter<HorizontalCardHolder> fspromoCardsAdapter =
                new FSPromoHorizontalAdapter(newCards, getContext());
        this.fspromoAdapter = fspromoCardsAdapter;
        fspromoCardsAdapter.setCardClickListener(cardClickListener);
        fspromoCardsAdapter.setButtonClickListener(cardButtonClickListener);
        DisplayUtils displayUtils = new DisplayUtils(getContext());
        // Set before the manager and adapter are attached, so the first measure pass already uses
        // this divider.
        horizontalLayoutManager.setExactDividerWidth(displayUtils.toPx(4));
        setCardLayoutManager(horizontalLayoutManager);
        setAdapter(fspromoCardsAdapter);
    }

    @Override
    public FSPromoLayoutManager getCardLayoutManager() {
        return horizontalLayoutManager;
    }

    @Override
    public void setSideSlidesMargins(int sideSlidesMargins) {
        // Only forwarded to the layout manager; no new layout is requested here.
        horizontalLayoutManager.setSideSlidesMargins(sideSlidesMargins);
    }

    public static final class HorizontalCardHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final FSPromoCardHorizontalView card;

        public HorizontalCardHolder(@NonNull FSPromoCardHorizontalView view) {
            super(view);
            // WRAP_CONTENT width and MATCH_PARENT height.
            view.setLayoutParams(new RelativeLayout.LayoutParams(-2, -1));
            this.card = view;
        }

        @NonNull
        public final FSPromoCardHorizontalView getCard() {
            return this.card;
        }
    }

    public static class FSPromoHorizontalAdapter extends FSPromoAdapter<HorizontalCardHolder> {

        public FSPromoHorizontalAdapter(@NonNull final List<NativePromoCardBanner> nativeCards, @NonNull final Context context) {
            super(nativeCards, context);
        }

        @Override
        @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
        public void onBindViewHolder(@NonNull final HorizontalCardHolder holder, final int position) {
            final FSPromoCardHorizontalView cardView = holder.getCard();
            // The position indexes the banner list given to this adapter's constructor.
            final NativePromoCardBanner promoCardBanner = this.nativeAdCards.get(position);

            setBannerToView(promoCardBanner, cardView);
            // The card receives the shared card listener together with the banner's click area;
            // this adapter attaches no separate button listener.
            cardView.setOnClickListener(this.cardClickListener, promoCardBanner.getClickArea());
        }

        @NonNull
        @Override
        public HorizontalCardHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
            // The view type argument is ignored, so every position, first and last included, gets
            // the same card class.
            final FSPromoCardHorizontalView cardView = new FSPromoCardHorizontalView(this.context);
            return new HorizontalCardHolder(cardView);
        }

        private void setBannerToView(@NonNull final NativePromoCardBanner promoCardBanner, @NonNull final FSPromoCardHorizontalView promoCardView) {
            final ImageData imageData = promoCardBanner.getImage();

            if (imageData != null) {
                final MediaAdView mediaAdView = promoCardView.getMediaView();
                // Placeholder dimensions come from the image data before a bitmap is set or
                // requested.
                mediaAdView.setPlaceHolderDimension(imageData.getWidth(), imageData.getHeight());
                final CacheImageView imageView = mediaAdView.getImageView();

                final Bitmap bitmap = imageData.getData();
                // A bitmap already held by the ImageData is shown directly; otherwise ImageLoader
                // is asked to load it into the image view.
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    ImageLoader.getInstance().load(imageData, imageView);
                }
            }

            // The title is set even when the banner has no image.
            promoCardView.getTitleView().setText(promoCardBanner.getTitle());
        }

        @Override
        @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
        public void onViewRecycled(@NonNull final HorizontalCardHolder holder) {
            // Clears the listener and click area set in onBindViewHolder, so a recycled card keeps
            // neither until it is bound again.
            holder.getCard().setOnClickListener(null, null);
        }
    }
}
