/*
 * Builds a full-screen tablet promo layout: a header with icon, title and category line, a
 * description below it, and a card carousel under that, plus a close button pinned top-right that
 * stays hidden until showCloseButton is called. The constructor scales text and icon sizes from
 * the screen's smaller side and chooses how many cards fit across the carousel. setOrientation
 * passes that scale, or 3.8 for any orientation other than portrait, to the nested layout manager,
 * which divides the carousel width by it to fix each card's width. setBanner fills the views and
 * the carousel from a PromoBanner. setClickHandler makes either the whole view or chosen areas
 * report clicks, routing them through onTouch and onClick to the handler together with the stored
 * banner.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.my.target.core.models.ImageData2;
import com.my.target.core.models.ClickArea;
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

public class FSPromoCarouselTabletView extends FSPromoView implements View.OnClickListener, View.OnTouchListener {
    @NonNull
    private final IconButton actionButton;
    private final TextView titleView;
    private final TextView categoryView;
    private final TextView descriptionView;
    @NonNull
    private final CacheImageView iconView;
    @NonNull
    private final DisplayUtils viewHelper;
    @NonNull
    private final FSPromoRecyclerTabletView cardRecycler;
    @NonNull
    private final IconButton closeButton;
    private static final int closeId = DisplayUtils.generateId();
    private static final int iconId = DisplayUtils.generateId();
    private static final int titleId = DisplayUtils.generateId();
    private static final int descriptionId = DisplayUtils.generateId();
    private static final int layoutId = DisplayUtils.generateId();
    private static final int categoryId = DisplayUtils.generateId();
    private static final int recyclerId = DisplayUtils.generateId();
    /**
     * Static, so every instance shares them: each constructor overwrites both with the scaled body
     * text size, and the last tablet view built sets the value for all.
     */
    public static int textSize = 18;
    public static int baseTextSize = 18;
    /**
     * Maps each view that gets a touch listener in multi-area mode to whether touches on it count
     * as clicks; only setClickHandler fills it.
     */
    private final HashMap<View, Boolean> touchStates;
    @Nullable
    private FSPromoView.ClickHandler clickHandler;
    /**
     * Icon width in dp; the constructor replaces 96 with a value scaled to the screen, and
     * setBanner converts it through dp().
     */
    private int iconSize = 96;
    /**
     * Portrait divisor for the carousel width; each card is measured as the carousel width divided
     * by this value.
     */
    private float slideScale = 1.5f;
    private PromoBanner banner;

    public FSPromoCarouselTabletView(Context context) {
        super(context);
        DisplayUtils.applyBackground(this, -1, -3806472);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }

        float density = metrics.density;
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // Sizes scale with the smallest screen side in dp, relative to 600dp
        float side = Math.min(screenWidth / density, screenHeight / density);
        // ratio2 reduces to side / 600, so a 600dp side keeps the base sizes; e.g. an 800dp side
        // gives 1.333, body text 24sp, title 40sp and an icon of 128dp after truncation.
        float ratio2 = (side - 600.0F) * 1.0F / 600.0F + 1.0F;
        float textScale = 1.0F * ratio2;
        textScale *= 18;
        textSize = (int)textScale;
        baseTextSize = (int)textScale;
        textScale = 30.0F * ratio2;
        int titleSize = (int)textScale;
        textScale = ratio2 * 1.0F * 96.0F;
        iconSize = (int)textScale;
        slideScale = 1.5F;
        // Aspect ratio regardless of orientation: 2048x1536 gives 1.33, so slideScale becomes 2.5,
        // while 1280x800 gives 1.6 and keeps 1.5.
        float maxSide = screenWidth > screenHeight ? (float)screenWidth : (float)screenHeight;
        float minSide = screenWidth < screenHeight ? (float)screenWidth : (float)screenHeight;
        ratio2 = maxSide / minSide;
        // Screens with an aspect ratio below 1.5 get 2.5 instead of 1.5
        if (ratio2 < 1.5F) slideScale += 1.0F;
        closeButton = new IconButton(context);
        viewHelper = new DisplayUtils(context);
        actionButton = new IconButton(context);
        titleView = new TextView(context);
        categoryView = new TextView(context);
        iconView = new CacheImageView(context);
        RelativeLayout headerLayout = new RelativeLayout(context);
        headerLayout.setId(layoutId);
        headerLayout.setPadding(viewHelper.dp(20), viewHelper.dp(0), viewHelper.dp(20), viewHelper.dp(0));
        closeButton.setId(closeId);
        closeButton.setContentDescription("close");

        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(-2, -2);
        closeParams.setMargins(viewHelper.dp(10), viewHelper.dp(10), viewHelper.dp(10), viewHelper.dp(10));
        // Rule 11 is ALIGN_PARENT_RIGHT, which puts the button in the top-right corner; it starts
        // GONE and only showCloseButton reveals it.
        closeParams.addRule(11);
        closeButton.setVisibility(View.GONE);
        closeButton.setLayoutParams(closeParams);

        descriptionView = new TextView(context);
        descriptionView.setId(descriptionId);
        descriptionView.setTextColor(-16777216);
        descriptionView.setTextSize((float)textSize);
        descriptionView.setEllipsize(TruncateAt.END);
        RelativeLayout.LayoutParams descriptionParams = new RelativeLayout.LayoutParams(-2, -2);
        descriptionParams.setMargins(viewHelper.dp(20), 0, viewHelper.dp(20), 0);
        // The vertical stacking is expressed through ids: the description sits below the header
        // (layoutId), and the carousel sits below the description (descriptionId).
        descriptionParams.addRule(RelativeLayout.BELOW, layoutId);
        descriptionView.setLayoutParams(descriptionParams);

        iconView.setId(iconId);
        iconView.setContentDescription("icon");

        titleView.setId(titleId);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.setMargins(viewHelper.dp(4), 0, viewHelper.dp(4), 0);
        titleView.setLines(1);
        titleView.setEllipsize(TruncateAt.END);
        titleView.setTypeface(null, Typeface.BOLD);
        titleParams.addRule(RelativeLayout.RIGHT_OF, iconId);
        titleView.setTextSize((float)titleSize);
        titleView.setLayoutParams(titleParams);

        RelativeLayout.LayoutParams categoryParams = new RelativeLayout.LayoutParams(-2, -2);
        categoryParams.addRule(RelativeLayout.RIGHT_OF, iconId);
        categoryParams.addRule(RelativeLayout.BELOW, titleId);
        categoryParams.setMargins(viewHelper.dp(4), 0, viewHelper.dp(4), 0);
        categoryView.setId(categoryId);
        categoryView.setTextSize((float) textSize);
        categoryView.setLines(1);
        categoryView.setEllipsize(TruncateAt.END);
        categoryView.setLayoutParams(categoryParams);

        cardRecycler = new FSPromoRecyclerTabletView(context);
        cardRecycler.setId(recyclerId);
        cardRecycler.setPadding(0, viewHelper.dp(16), 0, viewHelper.dp(12));
        cardRecycler.setSideSlidesMargins(viewHelper.dp(20));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.addRule(RelativeLayout.BELOW, descriptionId);
        cardRecycler.setLayoutParams(layoutParams);

        RelativeLayout infoLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        // Rule 15 with -1 (TRUE) is CENTER_VERTICAL, so the whole header, description and carousel
        // block is centered vertically in this view.
        relativeLayoutParams.addRule(15, -1);
        infoLayout.setLayoutParams(relativeLayoutParams);

        headerLayout.addView(iconView);
        headerLayout.addView(titleView);
        headerLayout.addView(categoryView);
        RelativeLayout.LayoutParams categoryParams2 = new RelativeLayout.LayoutParams(-1, -2);
        categoryParams2.setMargins(0, viewHelper.dp(20), 0, 0);
        headerLayout.setLayoutParams(categoryParams2);

        infoLayout.addView(headerLayout);
        infoLayout.addView(descriptionView);
        infoLayout.addView(cardRecycler);

        // infoLayout is added before closeButton, so the button draws above the content where they
        // overlap.
        addView(infoLayout);
        addView(closeButton);
        touchStates = new HashMap();
    }

    /**
     * This layout plays no video, so the playback callbacks and setters below do nothing.
     */
    @Override
    public final void onVideoPause() {
    }

    @Override
    public final void onVideoReset() {
    }

    @Override
    public final void setOrientation(int orientation) {
        super.setOrientation(orientation);
        // Precondition: the recycler's layout manager must be a TabletCarouselLayoutManager, or
        // this cast throws ClassCastException. Orientation 1 (portrait) uses the constructor's
        // scale; any other value uses 3.8, e.g. a 2048px-wide carousel then gets cards 538px wide.
        TabletCarouselLayoutManager lm = (TabletCarouselLayoutManager) cardRecycler.getCardLayoutManager();
        float newScale = orientation == 1 ? slideScale : 3.8F;
        lm.setSlideScale(newScale);
    }

    @Override
    public final void setMuted(boolean muted) {
    }

    @Override
    public void setTimeChanged(float timeLeft) {
    }

    @Override
    public final void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setVideoListener(@Nullable VideoTextureView.VideoListener videoListener) {
    }

    /**
     * Always false, because no video is played here.
     */
    @Override
    public final boolean isPlaying() {
        return false;
    }

    @Override
    public final boolean isCompleted() {
        return false;
    }

    @Override
    public final void onVideoProgress(int progress) {
    }

    @Override
    public final IconButton getActionButton() {
        return actionButton;
    }

    @Override
    public final void onVideoStart() {
    }

    @Override
    public final void onVideoEnd() {
    }

    @Override
    public final void onVideoError() {
    }

    /**
     * Reports the banner last passed to setBanner, ignoring which view was touched; it does
     * nothing until both setBanner and setClickHandler have run.
     */
    @Override
    public void onClick(View v) {
        if (clickHandler != null && banner != null) {
            clickHandler.onClick(banner);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Views without an entry, e.g. after single-click mode was chosen, are not consumed, so
        // normal touch handling continues.
        if (!touchStates.containsKey(v)) {
            return false;
        } else if (!touchStates.get(v)) {
            return true;
        } else {
            // 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL: down tints the whole banner
            // background, up restores white and fires the click, and cancel only restores white.
            // Other actions are consumed with no effect.
            switch (event.getAction()) {
                case 0:
                    setBackgroundColor(-3806472);
                    break;
                case 1:
                    setBackgroundColor(-1);
                    this.onClick(v);
                    break;
                case 3:
                    setBackgroundColor(-1);
            }
            return true;
        }
    }

    @Override
    public final void onBannerReady(@NonNull PromoBanner promoBanner) {
    }

    @Override
    public void setBanner(PromoBanner promoBanner) {
        super.setBanner(promoBanner);
        banner = promoBanner;
        RelativeLayout.LayoutParams layoutParams;
        // The banner's close icon is used when loaded. Otherwise a built-in 28dp close icon is
        // used, and if that is null the button keeps its previous bitmap.
        ImageData2 closeImageData = promoBanner.getCloseIcon();
        if (closeImageData != null && closeImageData.getData() != null) {
            closeButton.setBitmap((Bitmap) closeImageData.getData(), true);
        } else {
            Bitmap closeIcon = BitmapResources.getCloseIcon(viewHelper.dp(28));
            if (closeIcon != null) {
                closeButton.setBitmap(closeIcon, false);
            }
        }
        // The icon gets width dp(iconSize) and a height that keeps its aspect ratio; e.g. a
        // 200x100 icon with iconSize 96 is dp(96) wide and half of that high. A missing icon or a
        // zero side leaves wrap_content.
        layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        ImageData2 icon = promoBanner.getIcon();
        int w = 0;
        int h = 0;
        if (icon != null) {
            w = icon.getWidth();
            h = icon.getHeight();
        }

        if (w != 0 && h != 0) {
            int width = viewHelper.dp(iconSize);
            float coeficient = (float)h / (float)w;
            int height = (int)((float)viewHelper.dp(iconSize) * coeficient);
            layoutParams.width = width;
            layoutParams.height = height;
        }

        iconView.setLayoutParams(layoutParams);
        if (icon != null) {
            iconView.setImageBitmap((Bitmap) icon.getData());
        }

        titleView.setTextColor(-16777216);
        titleView.setText(promoBanner.getTitle());
        String category = promoBanner.getCategory();
        String subcategory = promoBanner.getSubcategory();
        // Builds the category line: with both parts, ", " goes between them (e.g. "Games,
        // Puzzle"); a single non-empty part appears alone; with neither, the view is GONE so it
        // takes no space under the title.
        String categoryText = "";
        if (!TextUtils.isEmpty(category)) {
            categoryText = TextJoiner.join(categoryText, category);
        }

        if (!TextUtils.isEmpty(categoryText) && !TextUtils.isEmpty(subcategory)) {
            categoryText = TextJoiner.join(categoryText, ", ");
        }
        if (!TextUtils.isEmpty(subcategory)) {
            categoryText = TextJoiner.join(categoryText, subcategory);
        }

        if (!TextUtils.isEmpty(categoryText)) {
            categoryView.setText(categoryText);
            categoryView.setVisibility(View.VISIBLE);
        } else {
            categoryView.setVisibility(View.GONE);
        }

        descriptionView.setText(promoBanner.getDescription());
        List<NativePromoCardBanner> cards = promoBanner.getCards();
        // The banner's card list goes to the recycler, which builds its card adapter from it.
        cardRecycler.createFSPromoCardAdapter(cards);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setClickHandler(ClickArea area, @NonNull FSPromoView.ClickHandler handler) {
        // Stored in both modes because onClick reads it.
        clickHandler = handler;
        // Single-click mode makes the whole view one click target that calls the handler directly
        // as its OnClickListener; onTouch and touchStates play no part then.
        if (area.useSingleClick) {
            setOnClickListener(handler);
            DisplayUtils.applyBackground(this, -1, -3806472);
            setClickable(true);
        } else {
            // Otherwise the title, category, icon, description and this view all report to
            // onTouch, and the ClickArea flags stored below decide which of them produce clicks;
            // touches on the background fall to this view's bannerArea entry.
            titleView.setOnTouchListener(this);
            categoryView.setOnTouchListener(this);
            iconView.setOnTouchListener(this);
            descriptionView.setOnTouchListener(this);
            setOnTouchListener(this);

            touchStates.put(titleView, area.titleArea);
            touchStates.put(categoryView, area.categoryArea);
            touchStates.put(iconView, area.iconArea);
            touchStates.put(descriptionView, area.descriptionArea);
            touchStates.put(this, area.bannerArea);
        }

        // Card clicks reach the same handler in both modes.
        cardRecycler.setOnPromoClickListener(handler);
    }

    @Override
    public void setCloseListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    @Override
    public void setOnMediaViewClickListener(FSPromoView.MediaViewClickListener listener) {
    }

    /**
     * Measures each carousel card at a fixed width equal to the carousel width divided by
     * slideScale, which stays 2.5 until setSlideScale is called.
     */
    public static final class TabletCarouselLayoutManager extends FSPromoLayoutManager {

        private float slideScale = 2.5f;

        public TabletCarouselLayoutManager(Context context) {
            super(context);
        }

        public final void setSlideScale(float slideScale) {
            this.slideScale = slideScale;
        }

        @Override
        public final void measureChildWithMargins(@NonNull View child, int widthUsed, int heightUsed) {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams)child.getLayoutParams();
            // E.g. a 2048px-wide carousel with scale 2.5 gives cards 819px wide after truncation.
            int maxWidth = (int)((float)getWidth() / slideScale);
            // sideSlidesMargins and exactDividerWidth are inherited fields; an unset side margin
            // falls back to the divider width.
            if (sideSlidesMargins == 0) {
                sideSlidesMargins = exactDividerWidth;
            }

            // View type 1 takes the side margin on its left and type 2 on its right; any other
            // type takes the divider width on both sides. The margins are written into the child's
            // params before measuring.
            if (getItemViewType(child) == 1) {
                layoutParams.leftMargin = sideSlidesMargins;
                layoutParams.rightMargin = exactDividerWidth;
            } else if (getItemViewType(child) == 2) {
                layoutParams.rightMargin = sideSlidesMargins;
                layoutParams.leftMargin = exactDividerWidth;
            } else {
                layoutParams.leftMargin = exactDividerWidth;
                layoutParams.rightMargin = exactDividerWidth;
            }

            // maxWidth is passed as the child's dimension, so the width spec is EXACTLY maxWidth
            // whatever the card's own width. Height follows the child's own layout height, less
            // padding and vertical margins.
            int widthSpec = getChildMeasureSpec(getWidth(), getWidthMode(), getPaddingLeft() + getPaddingRight() + layoutParams.leftMargin + layoutParams.rightMargin + widthUsed, maxWidth, canScrollHorizontally());
            int heightSpec = getChildMeasureSpec(getHeight(), getHeightMode(), getPaddingTop() + getPaddingBottom() + layoutParams.topMargin + layoutParams.bottomMargin + heightUsed, layoutParams.height, canScrollVertically());
            child.measure(widthSpec, heightSpec);
        }
    }
}
