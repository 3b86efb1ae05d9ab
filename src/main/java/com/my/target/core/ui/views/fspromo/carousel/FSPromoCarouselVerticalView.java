/*
 * Builds a full-screen promo layout with fixed sizes: a hidden close button at the top right, then
 * a header with a 64dp-wide icon, a 22sp title and an 18sp category line, then a description, and
 * a card list filling the remaining height. setBanner fills the header, description and card list
 * from a PromoBanner. setClickHandler either makes the whole view one click target or lets onTouch
 * turn touches on chosen areas into clicks, which onClick forwards together with the stored
 * banner. Video callbacks do nothing and the state queries return false, since no video is shown.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class FSPromoCarouselVerticalView extends FSPromoView implements View.OnClickListener, View.OnTouchListener {
    @NonNull
    private final IconButton actionButton;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView categoryView;
    @NonNull
    private final TextView descriptionView;
    @NonNull
    private final CacheImageView iconView;
    @NonNull
    private final DisplayUtils viewHelper;
    @NonNull
    private final FSPromoRecyclerVerticalView cardRecycler;
    @NonNull
    private final IconButton closeButton;
    private static final int closeId = DisplayUtils.generateId();
    private static final int iconId = DisplayUtils.generateId();
    private static final int titleId = DisplayUtils.generateId();
    private static final int layoutId = DisplayUtils.generateId();
    private static final int recyclerId = DisplayUtils.generateId();
    private static final int descriptionId = DisplayUtils.generateId();
    private static final int categoryId = DisplayUtils.generateId();
    /**
     * Maps each view given a touch listener in multi-area mode to whether touches on it count as
     * clicks; only setClickHandler fills it.
     */
    private final HashMap<View, Boolean> touchStates = new HashMap();
    @Nullable
    private FSPromoView.ClickHandler clickHandler;
    private PromoBanner banner;

    public FSPromoCarouselVerticalView(Context context) {
        super(context);
        DisplayUtils.applyBackground(this, -1, -3806472);
        closeButton = new IconButton(context);
        viewHelper = new DisplayUtils(context);
        actionButton = new IconButton(context);
        titleView = new TextView(context);
        categoryView = new TextView(context);
        descriptionView = new TextView(context);
        iconView = new CacheImageView(context);
        RelativeLayout headerLayout = new RelativeLayout(context);
        headerLayout.setId(layoutId);
        headerLayout.setPadding(viewHelper.dp(10), viewHelper.dp(0), viewHelper.dp(10), viewHelper.dp(0));
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(-1, -2);
        // The header sits below the close button through closeId; the description is placed
        // relative to the header via layoutId, and the card list sits below the description via
        // descriptionId.
        headerParams.addRule(RelativeLayout.BELOW, closeId);
        headerLayout.setLayoutParams(headerParams);

        closeButton.setId(closeId);
        closeButton.setContentDescription("close");
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 11 is ALIGN_PARENT_RIGHT; the button starts GONE until showCloseButton reveals it.
        closeParams.addRule(11);
        closeButton.setVisibility(View.GONE);
        closeButton.setLayoutParams(closeParams);

        iconView.setId(iconId);
        iconView.setContentDescription("icon");
        titleView.setId(titleId);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleView.setLines(1);
        titleView.setEllipsize(TruncateAt.END);
        titleParams.addRule(RelativeLayout.RIGHT_OF, iconId);
        titleView.setTextSize(22);
        titleView.setLayoutParams(titleParams);

        categoryView.setId(categoryId);

        RelativeLayout.LayoutParams categoryParams = new RelativeLayout.LayoutParams(-2, -2);
        categoryParams.addRule(RelativeLayout.RIGHT_OF, iconId);
        categoryParams.addRule(RelativeLayout.BELOW, titleId);

        categoryView.setTextSize(18);
        categoryView.setLines(1);
        categoryView.setEllipsize(TruncateAt.END);
        categoryView.setLayoutParams(categoryParams);

        descriptionView.setId(descriptionId);
        descriptionView.setPadding(viewHelper.dp(10), viewHelper.dp(4), viewHelper.dp(10), viewHelper.dp(4));
        RelativeLayout.LayoutParams descriptionParams = TextJoiner.layoutParamsWithRule(-2, -2, RelativeLayout.BELOW, layoutId);
        descriptionParams.bottomMargin = viewHelper.dp(12);
        descriptionView.setTextSize(18);
        descriptionView.setLayoutParams(descriptionParams);
        descriptionView.setTextColor(-16777216);
        cardRecycler = new FSPromoRecyclerVerticalView(context);
        cardRecycler.setId(recyclerId);
        // match_parent in both directions combined with the rule below descriptionId makes the
        // list take all the height left under the description.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.addRule(RelativeLayout.BELOW, descriptionId);
        cardRecycler.setPadding(0, 0, 0, viewHelper.dp(8));
        cardRecycler.setSideSlidesMargins(viewHelper.dp(10));
        cardRecycler.setLayoutParams(layoutParams);
        // The card list is added first and the close button last, so later children draw above
        // earlier ones where they overlap.
        this.addView(cardRecycler);
        headerLayout.addView(iconView);
        headerLayout.addView(titleView);
        headerLayout.addView(categoryView);
        this.addView(headerLayout);
        this.addView(descriptionView);
        this.addView(closeButton);
    }

    /**
     * No video is shown here, so the playback callbacks and setters below do nothing.
     */
    @Override
    public final void onVideoPause() {
    }

    @Override
    public final void onVideoReset() {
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

    @Override
    public final boolean isPlaying() {
        // Always false, because no video is played.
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

    @Override
    public void onClick(View v) {
        if (clickHandler != null && banner != null) {
            clickHandler.onClick(banner);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Views without an entry, e.g. in single-click mode, are not consumed, so normal touch
        // handling continues. An area mapped to false consumes its gesture without a click.
        if (!touchStates.containsKey(v)) {
            return false;
        } else if (!touchStates.get(v)) {
            return true;
        } else {
            // 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL: down tints the whole view's
            // background, up restores white and fires the click, and cancel only restores white.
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
        // A loaded close icon of the banner becomes the close button bitmap. Otherwise the built-in
        // 28dp icon is used, and if that is null nothing is changed.
        ImageData2 closeImageData = promoBanner.getCloseIcon();
        if (closeImageData != null && closeImageData.getData() != null) {
            closeButton.setBitmap((Bitmap) closeImageData.getData(), true);
        } else {
            Bitmap closeIcon = BitmapResources.getCloseIcon(viewHelper.dp(28));
            if (closeIcon != null) {
                closeButton.setBitmap(closeIcon, false);
            }
        }
        // The icon is dp(64) wide with a height that keeps its aspect ratio; e.g. a 100x150 icon
        // gets 1.5 times dp(64) in height. A missing icon or a zero side leaves wrap_content.
        layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        ImageData2 icon = promoBanner.getIcon();
        int w = 0;
        int h = 0;
        if (icon != null) {
            w = icon.getWidth();
            h = icon.getHeight();
        }

        if (w != 0 && h != 0) {
            int width = viewHelper.dp(64);
            float coeficient = (float)h / (float)w;
            int height = (int)((float)viewHelper.dp(64) * coeficient);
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
        // Category and subcategory are separated by ", " only when both are non-empty; if both are
        // empty the view goes GONE and takes no space in the header.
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
        // The banner's card list goes to the recycler, which builds its card adapter from it.
        List<NativePromoCardBanner> cards = promoBanner.getCards();
        cardRecycler.createFSPromoCardAdapter(cards);
    }

    @Override
    public void setClickHandler(ClickArea area, @NonNull FSPromoView.ClickHandler handler) {
        clickHandler = handler;
        // Single-click mode makes the whole view one click target calling the handler directly;
        // onTouch and touchStates are then unused.
        if (area.useSingleClick) {
            setOnClickListener(handler);
            DisplayUtils.applyBackground(this, -1, -3806472);
            setClickable(true);
        } else {
            // Otherwise the header views, the description and this view all report to onTouch, and
            // the ClickArea flags below decide which of them produce clicks.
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
}
