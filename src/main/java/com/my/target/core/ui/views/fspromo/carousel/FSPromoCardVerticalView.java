/*
 * A promo card view that shows a media view on top and a bordered content block below it, holding
 * the title, the description, the star rating, the vote count and a call-to-action button. The
 * constructor builds and positions every child once, using RelativeLayout rules tied to the shared
 * static ids. setOnClickListener(listener, clickArea) chooses a click mode. In whole-card mode the
 * card's own click listener is used. Otherwise each child is registered in touchableViews, and
 * onTouch reads that map to decide whether a touch tints the card and fires the listener.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.core.models.ClickArea;
import com.my.target.core.utils.DisplayUtils;
import com.my.target.nativeads.views.MediaAdView;
import com.my.target.nativeads.views.StarsRatingView;

import ResourceUtilsPackage.TextJoiner;

import java.util.HashMap;

public class FSPromoCardVerticalView extends RelativeLayout implements View.OnTouchListener {

    /**
     * These ids are generated once per class and shared by every instance. The layout rules below
     * refer to them, so each child must be given its matching id for those rules to resolve.
     */
    @NonNull
    private static final int ctaButtonId = DisplayUtils.generateId();
    @NonNull
    private static final int mediaViewId = DisplayUtils.generateId();
    @NonNull
    private static final int titleId = DisplayUtils.generateId();
    @NonNull
    private static final int descriptionId = DisplayUtils.generateId();
    @NonNull
    private static final int starsRatingId = DisplayUtils.generateId();
    @NonNull
    private static final int votesId = DisplayUtils.generateId();

    @NonNull
    private final Button ctaButton;
    @NonNull
    private final TextView descriptionView;
    @NonNull
    private final TextView votesView;
    @NonNull
    private final DisplayUtils dpHelper;
    @NonNull
    private final MediaAdView mediaView;
    @NonNull
    private final StarsRatingView starsView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final RelativeLayout contentLayout;

    @Nullable
    private OnClickListener clickListener;
    /**
     * Holds, for each view that uses this class as its touch listener, whether a tap there counts
     * as a click. Only setOnClickListener fills it, and onTouch declines any view that has no
     * entry.
     */
    @NonNull
    private final HashMap<View, Boolean> touchableViews = new HashMap<>();

    public FSPromoCardVerticalView(Context context) {
        super(context);
        mediaView = new MediaAdView(context);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        ctaButton = new Button(context);
        dpHelper = new DisplayUtils(context);
        starsView = new StarsRatingView(context);
        votesView = new TextView(context);
        contentLayout = new RelativeLayout(context);

        // Gives the content block a 1dp light gray border on a background with no fill.
        DisplayUtils.applyBorderedBackground(contentLayout, 0, 0, Color.LTGRAY, dpHelper.dpToPx(1), 0);

        RelativeLayout.LayoutParams mediaParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Puts the content block below the media view. Both are direct children of this layout,
        // and the media view is added first.
        mediaParams.addRule(RelativeLayout.BELOW, mediaViewId); 
        contentLayout.setLayoutParams(mediaParams);

        mediaView.setId(mediaViewId);

        ctaButton.setId(ctaButtonId);

        ctaButton.setPadding(dpHelper.dpToPx(15), dpHelper.dpToPx(10),
                dpHelper.dpToPx(15), dpHelper.dpToPx(10));
        ctaButton.setMinimumWidth(dpHelper.dpToPx(100));
        // A null transformation shows the CTA text as set, with no caps transform from the theme.
        ctaButton.setTransformationMethod(null);

        ctaButton.setSingleLine();
        ctaButton.setTextSize(18);
        ctaButton.setEllipsize(TextUtils.TruncateAt.END);

        // setElevation exists only from Lollipop on, so older SDKs get the button without a
        // shadow.
        if (DisplayUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            ctaButton.setElevation(dpHelper.dpToPx(2));
        }

        DisplayUtils.applyButtonBackground(ctaButton, 0xFF00ABF2, 0xFF0076A9, dpHelper.dpToPx(2));
        ctaButton.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams ctaButtonParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The CTA sits at the bottom centre with 12dp margins. The star rating and the vote count
        // both anchor above it by its id.
        ctaButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ctaButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ctaButtonParams.setMargins(dpHelper.dpToPx(12), dpHelper.dpToPx(12),
                dpHelper.dpToPx(12), dpHelper.dpToPx(12));
        ctaButton.setLayoutParams(ctaButtonParams);

        // title
        titleView.setId(titleId);


        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);

        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setPadding(dpHelper.dpToPx(12),
                dpHelper.dpToPx(6),
                dpHelper.dpToPx(1),
                dpHelper.dpToPx(1));

        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(titleLayoutParams);

        // container
        FrameLayout middleBlock = new FrameLayout(getContext());
        RelativeLayout.LayoutParams middleBlockLp = TextJoiner.layoutParamsWithRule(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, RelativeLayout.BELOW, titleId);
        // Together with the title-based rule from the helper, this keeps the description's
        // container above the star rating.
        middleBlockLp.addRule(RelativeLayout.ABOVE, starsRatingId);
        middleBlock.setLayoutParams(middleBlockLp);

        // text
        descriptionView.setId(descriptionId);

        descriptionView.setTextColor(Color.GRAY);
        descriptionView.setMaxLines(2);
        descriptionView.setTextSize(18);
        descriptionView.setEllipsize(TextUtils.TruncateAt.END);
        descriptionView.setPadding(dpHelper.dpToPx(12),
                dpHelper.dpToPx(1),
                dpHelper.dpToPx(1),
                dpHelper.dpToPx(12));

        RelativeLayout.LayoutParams descLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        descriptionView.setLayoutParams(descLayoutParams);

        // stars
        starsView.setId(starsRatingId);

        starsView.setStarHeight(dpHelper.dpToPx(18));
        starsView.setStarsPadding(dpHelper.dpToPx(4));

        RelativeLayout.LayoutParams starsLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        starsLayoutParams.addRule(RelativeLayout.ABOVE, ctaButtonId);
        starsLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        starsView.setLayoutParams(starsLayoutParams);

        // votes

        votesView.setId(votesId);

        RelativeLayout.LayoutParams votesLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        votesLayoutParams.topMargin = dpHelper.dpToPx(4);
        votesLayoutParams.rightMargin = dpHelper.dpToPx(4);

        // The votes view uses the same ABOVE and CENTER_HORIZONTAL rules as the stars view. Only
        // its 4dp top and right margins set it apart.
        votesLayoutParams.addRule(RelativeLayout.ABOVE, ctaButtonId);
        votesLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        votesView.setLayoutParams(votesLayoutParams);

        // add views
        addView(mediaView);
        addView(contentLayout);
        contentLayout.addView(titleView);
        middleBlock.addView(descriptionView);
        contentLayout.addView(middleBlock);
        contentLayout.addView(ctaButton);
        contentLayout.addView(starsView);
        contentLayout.addView(votesView);

    }

    @NonNull
    public final Button getCtaButton() {
        return ctaButton;
    }

    @NonNull
    public final TextView getDescriptionView() {
        return descriptionView;
    }

    @NonNull
    public final TextView getVotesView() {
        return votesView;
    }

    @NonNull
    public final com.my.target.nativeads.views.MediaAdView getMediaView() {
        return mediaView;
    }

    @NonNull
    public final com.my.target.nativeads.views.StarsRatingView getStarsView() {
        return starsView;
    }

    @NonNull
    public final TextView getTitleView() {
        return titleView;
    }

    /**
     * Returns false for views absent from touchableViews, so they keep their default touch
     * handling. A mapped view whose flag is false has its touch consumed with no effect. For
     * example, with clickArea.title false, a tap on the title does nothing.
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
                // The pressed tint is applied to the whole card, not to the touched child.
                setBackgroundColor(0xFFC5EAF8);
                break;
            case MotionEvent.ACTION_UP:
                setBackgroundColor(Color.TRANSPARENT);
                if (clickListener != null) {
                    // The listener receives the touched child, not the card. The click fires on
                    // ACTION_UP with no check that the finger is still inside the view.
                    clickListener.onClick(view);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                break;
        }

        return true;
    }

    /**
     * A null listener or a null click area clears the click listeners on the card and on the CTA,
     * then returns. The listener is stored first in either case, so onTouch still fires it for any
     * views mapped earlier.
     */
    public void setOnClickListener(@Nullable View.OnClickListener listener, ClickArea clickArea) {
        clickListener = listener;

        if (listener == null || clickArea == null) {
            super.setOnClickListener(null);
            ctaButton.setOnClickListener(null);
            return;
        }

        // In whole-card mode, taps use the card's own click listener, and pressed-state
        // backgrounds replace the manual tinting. The media view is still routed through onTouch
        // with a true flag, so its taps also reach the listener.
        if (clickArea.entireBanner) {
            super.setOnClickListener(listener);

            DisplayUtils.applyBorderedBackground(contentLayout, 0, 0xFFC5EAF8, Color.LTGRAY, dpHelper.dpToPx(1), 0);
            DisplayUtils.applyPressedBackground(this, 0, 0xFFC5EAF8);

            ctaButton.setOnClickListener(listener);
            mediaView.setOnTouchListener(this);
            touchableViews.put(mediaView, true);
            return;
        }

        // In per-area mode, every listed view reports to onTouch, and the matching ClickArea flag
        // decides whether its taps count.
        setOnTouchListener(this);
        contentLayout.setOnTouchListener(this);

        mediaView.setOnTouchListener(this);
        titleView.setOnTouchListener(this);
        descriptionView.setOnTouchListener(this);
        starsView.setOnTouchListener(this);
        votesView.setOnTouchListener(this);

        touchableViews.put(mediaView, clickArea.media);
        touchableViews.put(this, clickArea.banner);
        touchableViews.put(contentLayout, clickArea.banner);
        touchableViews.put(titleView, clickArea.title);
        touchableViews.put(descriptionView, clickArea.description);
        touchableViews.put(starsView, clickArea.rating);
        touchableViews.put(votesView, clickArea.votes);

        // When the CTA is excluded from the click area, it is disabled as well as detached, so it
        // no longer responds to taps.
        if (clickArea.ctaButton) {
            ctaButton.setOnClickListener(clickListener);
        } else {
            ctaButton.setOnClickListener(null);
            ctaButton.setEnabled(false);
        }

    }
}
