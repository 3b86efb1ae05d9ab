/*
 * Shows promo banners as vertical cards with title, description, CTA and either a domain line or a
 * star rating, placed by a plain FSPromoLayoutManager. createFSPromoCardAdapter builds the
 * adapter, stores the banner list, and wires the card listener and this class's CTA listener. It
 * sets an ear proportion of 0.175 and a minimum divider of DisplayUtils.toPx(6) before attaching
 * the manager and adapter. No exact divider is set, so the manager computes the gap between cards
 * from the container width. A CTA click is mapped back to its banner through the layout manager's
 * position for the enclosing card.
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
public class FSPromoRecyclerVerticalView extends FSPromoRecyclerView {

    // A plain FSPromoLayoutManager, created once and configured in createFSPromoCardAdapter.
    private final FSPromoLayoutManager verticalLayoutManager;
    // Set on each CTA button during binding. It climbs from the button to its
    // FSPromoCardVerticalView and reports the banner at that card's position, and it does nothing
    // if the handler, the card list or the enclosing card is missing.
    private final View.OnClickListener cardButtonClickListener = new View.OnClickListener() {

        @Override
        public final void onClick(View view) {
            ViewParent parent = view.getParent();
            while (parent != null && !(parent instanceof FSPromoCardVerticalView)) {
                parent = parent.getParent();
            }
            final FSPromoView.ClickHandler clickHandler = FSPromoRecyclerVerticalView.this.onPromoClickListener;
            if (clickHandler != null && FSPromoRecyclerVerticalView.this.cards != null && parent != null) {
                // Indexing cards by layout position relies on cards being the same list the
                // adapter was built with.
                clickHandler.onCardClick(FSPromoRecyclerVerticalView.this.cards.get(FSPromoRecyclerVerticalView.this.getCardLayoutManager().getPosition((View) parent)));
            }
        }
    };

    public FSPromoRecyclerVerticalView(@NonNull final Context context) {
        this(context, null);
    }

    public FSPromoRecyclerVerticalView(@NonNull final Context context, @Nullable final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FSPromoRecyclerVerticalView(@NonNull final Context context, @Nullable final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        // Unlike the horizontal and tablet variants, this constructor does not call
        // setHasFixedSize.
        verticalLayoutManager = new FSPromoLayoutManager(context);
    }

    @Override
    public void createFSPromoCardAdapter(@NonNull List<NativePromoCardBanner> newCards) {
        Context context = getContext();
        final FSPromoAdapter<VerticalCardHolder> fspromoCardsAdapter =
                new FSPromoVerticalAdapter(newCards, context);
        // Assigned before setAdapter, so CTA clicks resolve as soon as cards appear.
        this.cards = newCards;
        this.fspromoAdapter = fspromoCardsAdapter;
        fspromoCardsAdapter.setCardClickListener(cardClickListener);
        fspromoCardsAdapter.setButtonClickListener(cardButtonClickListener);
        // A larger ear than the 0.125 default; on the first pass a width of 1080 gives fixedWidth
        // 1080 - 2*0.175*1080 = 702.
        verticalLayoutManager.setEarProportion(0.175f);
        DisplayUtils displayUtils = new DisplayUtils(context);
        // With no exact divider set, this is the floor for the divider the manager computes from
        // the width and the card width.
        verticalLayoutManager.setMinimumDividerWidth(displayUtils.toPx(6));
        setCardLayoutManager(verticalLayoutManager);
        setAdapter(fspromoCardsAdapter);
    }

    @Override
    public FSPromoLayoutManager getCardLayoutManager() {
        return verticalLayoutManager;
    }

    public static final class VerticalCardHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final FSPromoCardVerticalView card;

        public VerticalCardHolder(@NonNull FSPromoCardVerticalView view) {
            super(view);
            // MATCH_PARENT width and WRAP_CONTENT height; the layout manager still measures the
            // card to its computed card width.
            view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
            this.card = view;
        }

        @NonNull
        public final FSPromoCardVerticalView getCard() {
            return this.card;
        }
    }

    public static class FSPromoVerticalAdapter extends FSPromoAdapter<VerticalCardHolder> {

        public FSPromoVerticalAdapter(
                @NonNull final List<NativePromoCardBanner> nativeCards,
                @NonNull final Context context
        ) {
            super(nativeCards, context);
        }

        @Override
        @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
        public void onBindViewHolder(@NonNull final VerticalCardHolder holder, final int position) {
            final FSPromoCardVerticalView cardView = holder.getCard();
            // Reads the banner list through getNativeAdCards, indexed by adapter position.
            final NativePromoCardBanner promoCardBanner = getNativeAdCards().get(position);

            setBannerToView(promoCardBanner, cardView);
            cardView.setOnClickListener(cardClickListener, promoCardBanner.getClickArea());
            // The CTA gets the button listener in addition to the card-wide listener set just
            // above.
            cardView.getCtaButton().setOnClickListener(buttonClickListener);
        }

        @NonNull
        @Override
        public VerticalCardHolder onCreateViewHolder(
                @NonNull final ViewGroup viewGroup,
                final int i
        ) {
            // The view type argument is ignored, so every position gets the same vertical card.
            final FSPromoCardVerticalView cardView = new FSPromoCardVerticalView(context);
            return new VerticalCardHolder(cardView);
        }

        private void setBannerToView(
                @NonNull final NativePromoCardBanner promoCardBanner,
                @NonNull final FSPromoCardVerticalView promoCardView) {
            final ImageData imageData = promoCardBanner.getImage();
            if (imageData != null) {
                final MediaAdView mediaAdView = promoCardView.getMediaView();
                mediaAdView.setPlaceHolderDimension(imageData.getWidth(), imageData.getHeight());
                final CacheImageView imageView = mediaAdView.getImageView();

                final Bitmap bitmap = imageData.getData();
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    ImageLoader.getInstance().load(imageData, imageView);
                }
            }
            promoCardView.getTitleView().setText(promoCardBanner.getTitle());
            promoCardView.getDescriptionView().setText(promoCardBanner.getDescription());

            promoCardView.getCtaButton().setText(promoCardBanner.getCtaText());
            // This view shows either the banner's domain or nothing, depending on the navigation
            // type below.
            final TextView votes = promoCardView.getVotesView();
            final String navigationType = promoCardBanner.getNavigationType();
            final String domain = promoCardBanner.getDomain();

            final StarsRatingView starsView = promoCardView.getStarsView();

            // "web" navigation shows the domain and hides the stars; any other value, null
            // included, goes to the rating branch.
            if ("web".equals(navigationType)) {
                starsView.setVisibility(GONE);
                votes.setVisibility(VISIBLE);
                votes.setText(domain);
            } else {
                votes.setVisibility(GONE);
                final float rating = promoCardBanner.getRating();

                // Stars appear only for a positive rating; otherwise both the stars and the domain
                // line stay hidden.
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
        public void onViewRecycled(@NonNull final VerticalCardHolder holder) {
            final FSPromoCardVerticalView cardView = holder.getCard();
            // Clears both listeners attached in onBindViewHolder before the holder is reused.
            cardView.setOnClickListener(null, null);
            cardView.getCtaButton().setOnClickListener(null);
        }
    }
}
