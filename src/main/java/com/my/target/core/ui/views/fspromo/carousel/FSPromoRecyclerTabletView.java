/*
 * Shows promo banners as tablet cards that carry a title, description, CTA button and either a
 * domain line or a star rating. createFSPromoCardAdapter stores the banners, builds an adapter
 * wired with the inherited card listener and this class's button listener, sets a
 * DisplayUtils.toPx(8) divider on a TabletCarouselLayoutManager, and attaches both. During binding
 * the adapter puts the button listener on each card's CTA. A CTA click climbs to the enclosing
 * card, and the layout manager's position for that card selects the banner from the stored cards
 * list.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.my.target.nativeads.views.StarsRatingView;

import java.util.List;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class FSPromoRecyclerTabletView extends FSPromoRecyclerView {

    // Created once in the constructor and reused by each adapter; getCardLayoutManager returns it
    // as an FSPromoLayoutManager.
    private final FSPromoCarouselTabletView.TabletCarouselLayoutManager tabletLayoutManager;
    // Set on every CTA button in onBindViewHolder. It walks up from the button to the
    // FSPromoCardTabletView holding it and reports that card's banner, and it does nothing without
    // a handler, a card list or an enclosing card.
    private final View.OnClickListener cardButtonClickListener = new View.OnClickListener() {

        @Override
        public final void onClick(View view) {
            ViewParent parent = view.getParent();
            while (parent != null && !(parent instanceof FSPromoCardTabletView)) {
                parent = parent.getParent();
            }
            final FSPromoView.ClickHandler clickHandler = FSPromoRecyclerTabletView.this.onPromoClickListener;
            if (clickHandler != null && FSPromoRecyclerTabletView.this.cards != null && parent != null) {
                // The card's layout position doubles as an index into cards, which holds because
                // createFSPromoCardAdapter gives the adapter and this field the same list.
                clickHandler.onCardClick(FSPromoRecyclerTabletView.this.cards.get(FSPromoRecyclerTabletView.this.getCardLayoutManager().getPosition((View) parent)));
            }
        }
    };

    public FSPromoRecyclerTabletView(@NonNull final Context context) {
        this(context, null);
    }

    public FSPromoRecyclerTabletView(@NonNull final Context context, @Nullable final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FSPromoRecyclerTabletView(@NonNull final Context context, @Nullable final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        tabletLayoutManager = new FSPromoCarouselTabletView.TabletCarouselLayoutManager(context);
        // Tells RecyclerView that adapter content changes do not alter its own size.
        setHasFixedSize(true);
    }

    @Override
    public void createFSPromoCardAdapter(@NonNull List<NativePromoCardBanner> newCards) {
        // Assigned before the adapter is attached, so CTA clicks on the first bound cards can
        // already be resolved.
        cards = newCards;
        final FSPromoAdapter<TabletCardHolder> fspromoCardsAdapter =
                new FSPromoTabletAdapter(newCards, getContext());
        this.fspromoAdapter = fspromoCardsAdapter;
        fspromoCardsAdapter.setCardClickListener(cardClickListener);
        fspromoCardsAdapter.setButtonClickListener(cardButtonClickListener);
        DisplayUtils displayUtils = new DisplayUtils(getContext());
        // Applied before setCardLayoutManager and setAdapter, so the first layout already uses the
        // 8-unit divider.
        tabletLayoutManager.setExactDividerWidth(displayUtils.toPx(8));
        setCardLayoutManager(tabletLayoutManager);
        setAdapter(fspromoCardsAdapter);
    }

    @Override
    public FSPromoLayoutManager getCardLayoutManager() {
        return tabletLayoutManager;
    }

    @Override
    public void setSideSlidesMargins(int sideSlidesMargins) {
        // Only passes the value on to the layout manager; nothing is relaid out here.
        tabletLayoutManager.setSideSlidesMargins(sideSlidesMargins);
    }

    public static final class TabletCardHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final FSPromoCardTabletView card;

        public TabletCardHolder(@NonNull final FSPromoCardTabletView view) {
            super(view);
            // WRAP_CONTENT in both directions.
            view.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
            this.card = view;
        }

        @NonNull
        public final FSPromoCardTabletView getCard() {
            return this.card;
        }
    }

    public static class FSPromoTabletAdapter extends FSPromoAdapter<TabletCardHolder> {

        public FSPromoTabletAdapter(
                @NonNull final List<NativePromoCardBanner> nativeCards,
                @NonNull final Context context
        ) {
            super(nativeCards, context);
        }

        @Override
        @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
        public void onBindViewHolder(@NonNull final TabletCardHolder holder, final int position) {
            final FSPromoCardTabletView cardView = holder.getCard();
            // The position indexes the list passed to this adapter's constructor.
            final NativePromoCardBanner promoCardBanner = this.nativeAdCards.get(position);

            setBannerToView(promoCardBanner, cardView);
            cardView.setOnClickListener(this.cardClickListener, promoCardBanner.getClickArea());
            // The CTA gets its own listener, separate from the card-wide listener above;
            // onViewRecycled clears both.
            cardView.getCtaButton().setOnClickListener(this.buttonClickListener);
        }

        @NonNull
        @Override
        public TabletCardHolder onCreateViewHolder(
                @NonNull final ViewGroup viewGroup,
                final int i
        ) {
            // The view type is ignored, so each position gets the same tablet card.
            final FSPromoCardTabletView cardView = new FSPromoCardTabletView(this.context);
            return new TabletCardHolder(cardView);
        }

        private void setBannerToView(
                @NonNull final NativePromoCardBanner promoCardBanner,
                @NonNull final FSPromoCardTabletView promoCardView
        ) {
            final ImageData imageData = promoCardBanner.getImage();
            if (imageData != null) {
                final MediaAdView mediaAdView = promoCardView.getMediaView();
                // Placeholder dimensions come from the image data before the bitmap is set or
                // loaded.
                mediaAdView.setPlaceHolderDimension(imageData.getWidth(), imageData.getHeight());
                final CacheImageView imageView = mediaAdView.getImageView();

                final Bitmap bitmap = imageData.getData();
                // A bitmap already held by the ImageData is shown directly; otherwise ImageLoader
                // loads it into the image view.
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    ImageLoader.getInstance().load(imageData, imageView);
                }
            }
            promoCardView.getTitleView().setText(promoCardBanner.getTitle());
            promoCardView.getDescriptionView().setText(promoCardBanner.getDescription());

            promoCardView.getCtaButton().setText(promoCardBanner.getCtaText());
            // Named for votes, but it holds the card's disclaimer view, which here shows the
            // banner's domain.
            final TextView votes = promoCardView.getDisclaimerView();
            final String navigationType = promoCardBanner.getNavigationType();
            final String domain = promoCardBanner.getDomain();

            final StarsRatingView starsView = promoCardView.getRatingView();

            // For "web" navigation the domain replaces the stars. "web".equals(...) also sends a
            // null navigation type to the rating branch.
            if ("web".equals(navigationType)) {
                starsView.setVisibility(GONE);
                votes.setVisibility(VISIBLE);
                votes.setText(domain);
            } else {
                votes.setVisibility(GONE);
                final float rating = promoCardBanner.getRating();

                // A rating of 0 or less hides the stars, so a banner without a rating shows
                // neither stars nor domain.
                if (rating > 0) {
                    starsView.setVisibility(VISIBLE);
                    starsView.setRating(rating);
                } else {
                    starsView.setVisibility(GONE);
                }
            }
        }

        @Override
        @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
        public void onViewRecycled(@NonNull final TabletCardHolder holder) {
            final FSPromoCardTabletView cardView = holder.getCard();
            cardView.setOnClickListener(null, null);
            // Clears both listeners set during binding, so the recycled card references neither
            // until it is bound again.
            cardView.getCtaButton().setOnClickListener(null);
        }
    }
}
