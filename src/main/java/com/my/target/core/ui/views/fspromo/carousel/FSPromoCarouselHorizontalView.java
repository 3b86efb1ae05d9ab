/*
 * A landscape full-screen carousel promo. A card recycler fills the upper area, and a bottom bar
 * holds the icon, a one-line title, a category line and the CTA button. A close button stays
 * hidden until showCloseButton. setBanner fills these views from a PromoBanner and hands its cards
 * to the recycler. setClickHandler wires clicks either to the whole view or per element through
 * touchableViews, which onTouch reads. Every element click is reported as onBannerClick with the
 * stored banner. The nested CarouselLayoutManager sets card widths as a fraction of the recycler
 * width and applies per-type side margins.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.my.target.core.models.ClickArea;
import com.my.target.core.models.ImageData2;
import com.my.target.core.models.banners.NativePromoCardBanner;
import com.my.target.core.models.banners.PromoBanner;
import com.my.target.core.resources.BitmapResources;
import com.my.target.core.ui.views.CacheImageView;
import com.my.target.core.ui.views.controls.IconButton;
import com.my.target.core.ui.views.fspromo.FSPromoView;
import com.my.target.core.ui.views.video.VideoTextureView;
import com.my.target.core.utils.DisplayUtils;

import ResourceUtilsPackage.TextJoiner;

import java.util.HashMap;
import java.util.List;

public class FSPromoCarouselHorizontalView extends FSPromoView implements View.OnClickListener, View.OnTouchListener {

    /**
     * These ids are shared by every instance. The bottom bar's RelativeLayout rules refer to them,
     * so each view must get its id before layout.
     */
    private static final int closeButtonId = DisplayUtils.generateId();

    @NonNull
    private static final int iconId = DisplayUtils.generateId();

    @NonNull
    private static final int titleContainerId = DisplayUtils.generateId();

    private static final int titleTextId = DisplayUtils.generateId();

    @NonNull
    private static final int contentId = DisplayUtils.generateId();

    @NonNull
    private static final int ctaId = DisplayUtils.generateId();

    @NonNull
    private static final int categoryContainerId = DisplayUtils.generateId();

    private static final int categoryId = DisplayUtils.generateId();

    @NonNull
    private final Button ctaButton;
    @NonNull
    private final IconButton closeButton;
    @NonNull
    private final FSPromoRecyclerHorizontalView cardsRecycler;
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final DisplayUtils dpHelper;
    @NonNull
    private final IconButton infoButton;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView categoryView;
    @NonNull
    private final CacheImageView iconView;

    /**
     * onClick reports anything only when both this handler and banner are set, that is, after
     * setClickHandler and setBanner have both run.
     */
    @Nullable
    private ClickHandler clickListener;
    @Nullable
    private PromoBanner banner;

    /**
     * Maps each view that uses this class as its touch listener to whether its taps count as
     * banner clicks. setClickHandler fills it only in per-area mode.
     */
    private final HashMap<View, Boolean> touchableViews = new HashMap<>();

    public FSPromoCarouselHorizontalView(Context context) {
        super(context);

        // background
        DisplayUtils.applyPressedBackground(this, Color.WHITE, 0xFFC5EAF8);

        closeButton = new IconButton(context);
        dpHelper = new DisplayUtils(context);
        infoButton = new IconButton(context);
        titleView = new TextView(context);
        categoryView = new TextView(context);
        iconView = new CacheImageView(context);
        ctaButton = new Button(context);

        ctaButton.setId(ctaId);
        ctaButton.setPadding(dpHelper.dpToPx(15), dpHelper.dpToPx(10), dpHelper.dpToPx(15), dpHelper.dpToPx(10));
        ctaButton.setMinimumWidth(dpHelper.dpToPx(100));
        ctaButton.setTransformationMethod(null);

        ctaButton.setSingleLine();
        ctaButton.setTextSize(18);
        ctaButton.setEllipsize(TextUtils.TruncateAt.END);

        if (DisplayUtils.isSdkAtLeast(android.os.Build.VERSION_CODES.LOLLIPOP)) {
            ctaButton.setElevation(dpHelper.dpToPx(2));
        }

        DisplayUtils.applyButtonBackground(ctaButton, 0xFF00ABF2, 0xFF0076A9, dpHelper.dpToPx(2));
        ctaButton.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams ctaButtonParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The CTA is pinned to the right of the bottom bar. The title and category containers are
        // bounded between the icon and this button.
        ctaButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ctaButtonParams.setMargins(dpHelper.dpToPx(12), dpHelper.dpToPx(12),
                0, dpHelper.dpToPx(12));
        ctaButton.setLayoutParams(ctaButtonParams);

        //content
        contentLayout = new RelativeLayout(context);
        contentLayout.setId(contentId);
        contentLayout.setPadding(dpHelper.dpToPx(10), dpHelper.dpToPx(0),
                dpHelper.dpToPx(10), dpHelper.dpToPx(0));

        closeButton.setId(closeButtonId);
        closeButton.setContentDescription("close");
        RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Hidden until showCloseButton makes it visible.
        closeButton.setVisibility(GONE);
        closeButton.setLayoutParams(closeButtonParams);

        iconView.setId(iconId);
        iconView.setContentDescription("icon");

        titleView.setLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(22);

        // container
        FrameLayout titleContainer = new FrameLayout(getContext());
        titleContainer.setId(titleContainerId);
        RelativeLayout.LayoutParams titleContainerParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The title container spans from the icon to the CTA, and its single line is ellipsized at
        // the end.
        titleContainerParams.addRule(
                RelativeLayout.RIGHT_OF, iconId);
        titleContainerParams.addRule(
                RelativeLayout.LEFT_OF, ctaId);
        titleContainer.setLayoutParams(titleContainerParams);

        categoryView.setId(categoryId);
        categoryView.setTextSize(18);
        categoryView.setLines(1);
        categoryView.setEllipsize(TextUtils.TruncateAt.END);

        // container
        FrameLayout linksContainer = new FrameLayout(getContext());
        linksContainer.setId(categoryContainerId);
        RelativeLayout.LayoutParams linksContainerParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        linksContainerParams.addRule(
                RelativeLayout.RIGHT_OF, iconId);
        // The category line goes under the title, within the same horizontal bounds.
        linksContainerParams.addRule(
                RelativeLayout.BELOW, titleContainerId);
        linksContainerParams.addRule(
                RelativeLayout.LEFT_OF, ctaId);
        linksContainer.setLayoutParams(linksContainerParams);

        cardsRecycler = new FSPromoRecyclerHorizontalView(context);
        cardsRecycler.setPadding(0, dpHelper.dpToPx(16), 0, dpHelper.dpToPx(12));
        cardsRecycler.setSideSlidesMargins(dpHelper.dpToPx(10));

        contentLayout.addView(ctaButton);
        contentLayout.addView(iconView);
        titleView.setId(titleTextId);
        contentLayout.addView(titleContainer);
        titleContainer.addView(titleView, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentLayout.addView(linksContainer);
        linksContainer.addView(categoryView,  new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        // The bottom bar is pinned to the bottom, and the recycler is laid out above it to take
        // the remaining height.
        contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentLayout.setLayoutParams(contentLayoutParams);

        addView(contentLayout);

        RelativeLayout.LayoutParams cardsRecyclerLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        cardsRecyclerLp.addRule(RelativeLayout.ABOVE, contentId);
        cardsRecycler.setLayoutParams(cardsRecyclerLp);
        addView(cardsRecycler);

        // The close button is added last, so it is drawn above the recycler and the bottom bar
        // when they overlap.
        addView(closeButton);
    }

    @Override
    public final boolean isPlaying() {
        return false;
    }

    @Override
    public final boolean isCompleted() {
        return false;
    }

    @Override
    public final com.my.target.core.ui.views.controls.IconButton getActionButton() {
        return infoButton;
    }

    @Override
    public final void onVideoStart() { }

    @Override
    public final void onVideoEnd() { }

    @Override
    public final void onVideoError() { }

    @Override
    public final void onVideoReset() { }

    @Override
    public final void onVideoPause() { }

    @Override
    public final void onVideoProgress(int totalDuration) { }

    @Override
    public final void onBannerReady(PromoBanner banner) { }

    /**
     * This ignores which view was clicked and always reports the whole banner.
     */
    @Override
    public void onClick(View view) {
        if (clickListener != null && banner != null) {
            clickListener.onBannerClick(banner);
        }
    }

    /**
     * This uses the same rules as the vertical card: unmapped views return false, and mapped views
     * with a false flag are swallowed. The background goes back to white after a press rather than
     * to the pressed-state drawable.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (!touchableViews.containsKey(view)) {
            return false;
        }

        Boolean enabled = touchableViews.get(view);
        if (!enabled) {
            return true;
        }

        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(0xFFC5EAF8);
                break;
            case MotionEvent.ACTION_UP:
                setBackgroundColor(Color.WHITE);
                // Routed through onClick, so a touch on any enabled element reports the stored
                // banner.
                onClick(view);
                break;
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.WHITE);
                break;
        }

        return true;
    }

    @Override
    public final void setMuted(boolean value) {
    }

    @Override
    public final void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * banner must not be null, because getCtaText is called on it directly after it is stored.
     */
    @Override
    public void setBanner(PromoBanner banner) {
        super.setBanner(banner);
        this.banner = banner;

        ctaButton.setText(banner.getCtaText());

        ImageData2 closeIcon = banner.getCloseIcon();
        // The banner's own close icon is used when it carries bitmap data. Otherwise a built-in
        // 28dp bitmap is used, if one is available.
        if (closeIcon != null && closeIcon.getData() != null) {
            closeButton.setBitmap((Bitmap) closeIcon.getData(), true);
        } else {
            Bitmap icon = BitmapResources.getCloseIconBitmap(dpHelper.dpToPx(28));
            if (icon != null) {
                closeButton.setBitmap(icon, false);
            }
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        int w = 0;
        int h = 0;

        ImageData2 icon = banner.getIcon();
        if (icon != null) {
            w = icon.getWidth();
            h = icon.getHeight();
        }

        // The icon width is fixed at 64dp and the height follows the image's aspect ratio. For
        // example, a 200x100 icon gives a ratio of 0.5 and a height of 32dp in pixels. With no
        // icon, or with a zero dimension, the params stay WRAP_CONTENT.
        if ((w != 0) && (h != 0)) {
            int iconWidth = dpHelper.dpToPx(64);
            float ratio = ((float) h / (float) w);
            int iconHeight = (int) (dpHelper.dpToPx(64) * ratio);

            lp.width = iconWidth;
            lp.height = iconHeight;
        }

        iconView.setLayoutParams(lp);

        if (icon != null) {
            iconView.setImageBitmap((Bitmap) icon.getData());
        }

        titleView.setTextColor(Color.BLACK);
        titleView.setText(banner.getTitle());

        String category = banner.getCategory();
        String subcategory = banner.getSubcategory();

        // The category line starts empty. The ", " separator is added only when a category was
        // added and a subcategory exists. The view is hidden when neither value is present.
        String links = "";

        // add category data if exist
        if (!TextUtils.isEmpty(category)) {
            links = TextJoiner.join("", category);
        }

        if (!TextUtils.isEmpty(links) && !TextUtils.isEmpty(subcategory)) {
            links = TextJoiner.join(links, ", ");
        }

        // add subcategory data if exist
        if (!TextUtils.isEmpty(subcategory)) {
            links = TextJoiner.join(links, subcategory);
        }

        if (!TextUtils.isEmpty(links)) {
            categoryView.setText(links);
            categoryView.setVisibility(View.VISIBLE);
        } else {
            categoryView.setVisibility(View.GONE);
        }

        List<NativePromoCardBanner> fsPromoCards = banner.getCards();
        // The recycler builds its adapter from the banner's card list on each setBanner call.
        cardsRecycler.createFSPromoCardAdapter(fsPromoCards);

    }

    /**
     * clickArea must not be null. In whole-card mode the ClickHandler itself becomes this view's
     * click listener. In per-area mode taps go through onTouch, and the CTA goes through onClick.
     * The recycler gets the handler in both modes.
     */
    @Override
    public void setClickHandler(ClickArea clickArea, final ClickHandler clickHandler) {
        clickListener = clickHandler;

        if (clickArea.entireBanner) {
            setOnClickListener(clickHandler);
            DisplayUtils.applyPressedBackground(this, Color.WHITE, 0xFFC5EAF8);
            setClickable(true);
        } else {
            titleView.setOnTouchListener(this);
            categoryView.setOnTouchListener(this);
            iconView.setOnTouchListener(this);

            setOnTouchListener(this);
            contentLayout.setOnTouchListener(this);

            touchableViews.put(titleView, clickArea.title);
            touchableViews.put(categoryView, clickArea.category);
            touchableViews.put(iconView, clickArea.icon);
            touchableViews.put(this, clickArea.banner);
            touchableViews.put(contentLayout, clickArea.banner);

            if (clickArea.ctaButton) {
                ctaButton.setOnClickListener(this);
            } else {
                ctaButton.setOnClickListener(null);
                ctaButton.setEnabled(false);
            }
        }

        cardsRecycler.setOnPromoClickListener(clickHandler);
    }

    @Override
    public void setVideoListener(VideoTextureView.VideoListener videoListener) { }

    @Override
    public void setCloseListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    @Override
    public void setOnMediaViewClickListener(MediaViewClickListener listener) { }

    @Override
    public void setTimeChanged(float value) { }

    /**
     * A layout manager for the card recycler. It relies on exactDividerWidth, sideSlidesMargins
     * and getItemViewType inherited from FSPromoLayoutManager.
     */
    public static final class CarouselLayoutManager extends FSPromoLayoutManager {

        public CarouselLayoutManager(Context context) {
            super(context);
        }

        /**
         * Adds the child's margins and this manager's padding to the space already used, then
         * builds child specs from the requested width and height through getChildMeasureSpec and
         * measures the child with them.
         */
        private void measureChildSpecs(final View child,
                                       int widthUsed,
                                       int heightUsed,
                                       RecyclerView.LayoutParams lp,
                                       int width,
                                       int height) {
            widthUsed += lp.leftMargin + lp.rightMargin + getPaddingLeft() + getPaddingRight();
            heightUsed += lp.topMargin + lp.bottomMargin + getPaddingTop() + getPaddingBottom();

            final int widthSpec = RecyclerView.LayoutManager.getChildMeasureSpec(getWidth(), getWidthMode(), widthUsed, width,
                    canScrollHorizontally());
            final int heightSpec =
                    RecyclerView.LayoutManager.getChildMeasureSpec(getHeight(), getHeightMode(), heightUsed, height,
                            canScrollVertically());
            child.measure(widthSpec, heightSpec);
        }

        @Override
        public final void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();

            float layoutWidth = getWidth();
            // The first pass aims at 2.5 cards per visible width. For example, a 1000px width
            // gives 400px.
            int mainWidth = (int) ((layoutWidth) / 2.5F);
            int widthLeft = exactDividerWidth;

            // A zero side margin falls back to the divider width. The result is written back to
            // the inherited field, so it persists.
            if (sideSlidesMargins == 0) {
                sideSlidesMargins = exactDividerWidth;
            }

            // View type 1 gets the side margin on its left, type 2 on its right, and every other
            // type gets the divider width on both sides.
            if (getItemViewType(child) == 1) {
                lp.leftMargin = sideSlidesMargins;
                lp.rightMargin = widthLeft;
            } else if (getItemViewType(child) == 2) {
                lp.rightMargin = sideSlidesMargins;
                lp.leftMargin = widthLeft;
            } else {
                lp.leftMargin = widthLeft;
                lp.rightMargin = widthLeft;
            }

            measureChildSpecs(child,
                    widthUsed,
                    heightUsed,
                    lp,
                    mainWidth,
                    lp.height);

            // shrink items when the last visible one would be cut near its edge
            int childWidth = child.getMeasuredWidth();
            // The remainder is the part of the last card left visible after whole
            // card-plus-divider steps. With width 1000, divider 20 and child 400, 1000 % 420 =
            // 160, giving 0.4, so the width stays. With a child of 480, 1000 % 500 = 0, giving 0 <
            // 0.2, so the target becomes 1000 / 3.5 ≈ 285px.
            float lastSlideDiff = layoutWidth % (widthLeft + childWidth);
            float reminder = (lastSlideDiff / childWidth);
            if (reminder < 0.2f || reminder > 0.8f) {
                mainWidth = (int) ((layoutWidth) / 3.5F);
            }

            // The second measure is final, so each child ends up measured against either width/2.5
            // or width/3.5.
            measureChildSpecs(child,
                    widthUsed,
                    heightUsed,
                    lp,
                    mainWidth,
                    lp.height);
        }
    }
}
