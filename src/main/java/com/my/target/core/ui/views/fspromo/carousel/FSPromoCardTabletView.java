/*
 * Tablet carousel card stacked vertically: a media view on top, then a bordered content column
 * holding title, description, rating stars, disclaimer and a call-to-action button. Text and star
 * sizes come from FSPromoCarouselTabletView constants. Touch handling uses the same map scheme as
 * the horizontal card. setOnClickListener with a ClickArea either makes the whole card and button
 * clickable, or gives each region its own flag checked in onTouch. In the per-region mode the
 * button is wired, or disabled, separately from the map.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.target.core.models.ClickArea;
import com.my.target.core.utils.DisplayUtils;
import com.my.target.nativeads.views.MediaAdView;
import com.my.target.nativeads.views.StarsRatingView;

import java.util.HashMap;

public class FSPromoCardTabletView extends LinearLayout implements View.OnTouchListener {

    /**
     * Generated once per class load and shared by all instances of the card.
     */
    private static final int buttonId = DisplayUtils.generateViewId();
    private static final int mediaId = DisplayUtils.generateViewId();
    private static final int titleId = DisplayUtils.generateViewId();
    private static final int descriptionId = DisplayUtils.generateViewId();
    private static final int ratingId = DisplayUtils.generateViewId();
    private static final int disclaimerId = DisplayUtils.generateViewId();

    private final MediaAdView mediaView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final Button ctaButton;
    private final DisplayUtils displayUtils;
    private final StarsRatingView ratingView;
    private final TextView disclaimerView;
    /**
     * Each view this card listens to maps to whether a touch on it should click. Views missing
     * from the map are not consumed by onTouch.
     */
    private final HashMap<View, Boolean> clickableViews = new HashMap<>();
    private final LinearLayout contentLayout;
    /**
     * Called from onTouch on release. In per-region mode it is also set directly on the button.
     */
    private View.OnClickListener clickListener;


    public FSPromoCardTabletView(Context context) {
        super(context);

        mediaView = new MediaAdView(context);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        ctaButton = new Button(context);
        displayUtils = new DisplayUtils(context);
        ratingView = new StarsRatingView(context);
        disclaimerView = new TextView(context);
        contentLayout = new LinearLayout(context);


        // Children stack top to bottom and are centred horizontally.
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);

        DisplayUtils.setBorderedBackground(contentLayout, 0, 0, Color.LTGRAY, displayUtils.dpToPx(1), 0);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        mediaView.setId(mediaId);

        ctaButton.setId(buttonId);
        // The button gets 15 dp horizontal and 10 dp vertical padding, with a minimum width of 100
        // dp.
        ctaButton.setPadding(displayUtils.dpToPx(15), displayUtils.dpToPx(10), displayUtils.dpToPx(15), displayUtils.dpToPx(10));
        ctaButton.setMinimumWidth(displayUtils.dpToPx(100));
        // A null transformation shows the button text exactly as set, instead of the platform's
        // default all-caps style for buttons.
        ctaButton.setTransformationMethod(null);
        ctaButton.setSingleLine();
        ctaButton.setTextSize(FSPromoCarouselTabletView.textSize);
        ctaButton.setEllipsize(TextUtils.TruncateAt.END);
        // View elevation exists only from API 21, so older devices skip the shadow.
        if (DisplayUtils.isSdkAtLeast(21)) {
            ctaButton.setElevation(displayUtils.dpToPx(2));
        }
        DisplayUtils.setRoundedBackground(ctaButton, 0xFF00ABF2, 0xFF0076A9, displayUtils.dpToPx(2));
        ctaButton.setTextColor(0xFFFFFFFF);
        LinearLayout.LayoutParams ctaButtonParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // A 12 dp margin on every side keeps the centred button clear of the column border.
        ctaButtonParams.setMargins(
                displayUtils.dpToPx(12),
                displayUtils.dpToPx(12),
                displayUtils.dpToPx(12),
                displayUtils.dpToPx(12));
        ctaButtonParams.gravity = Gravity.CENTER_HORIZONTAL;
        ctaButton.setLayoutParams(ctaButtonParams);

        titleView.setId(titleId);
        titleView.setTextSize(FSPromoCarouselTabletView.textSize);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(null, Typeface.BOLD);
        // The title is held to one line and the description to two, both ellipsized at the end.
        titleView.setLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setPadding(displayUtils.dpToPx(12), displayUtils.dpToPx(6), displayUtils.dpToPx(1), displayUtils.dpToPx(1));
        titleView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        descriptionView.setId(descriptionId);
        descriptionView.setTextColor(Color.GRAY);
        descriptionView.setLines(2);
        descriptionView.setTextSize(FSPromoCarouselTabletView.textSize);
        descriptionView.setEllipsize(TextUtils.TruncateAt.END);
        descriptionView.setPadding(displayUtils.dpToPx(12), displayUtils.dpToPx(1), displayUtils.dpToPx(1), displayUtils.dpToPx(12));
        descriptionView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        ratingView.setId(ratingId);
        // Star height reuses the base text size as a dp value.
        ratingView.setStarHeight(displayUtils.dpToPx(FSPromoCarouselTabletView.baseTextSize));
        ratingView.setStarsPadding(displayUtils.dpToPx(4));
        LinearLayout.LayoutParams ratingViewParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        ratingViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        ratingView.setLayoutParams(ratingViewParams);


        disclaimerView.setId(disclaimerId);
        LinearLayout.LayoutParams disclaimerParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The disclaimer keeps 4 dp of space above it and to its right.
        disclaimerParams.topMargin = displayUtils.dpToPx(4);
        disclaimerParams.rightMargin = displayUtils.dpToPx(4);
        disclaimerView.setLayoutParams(disclaimerParams);

        // The add order fixes the vertical order: media, then the content column with title,
        // description, rating, disclaimer and button.
        addView(mediaView);
        addView(contentLayout);
        contentLayout.addView(titleView);
        contentLayout.addView(descriptionView);
        contentLayout.addView(ratingView);
        contentLayout.addView(disclaimerView);
        contentLayout.addView(ctaButton);
    }

    /**
     * The getters expose the child views so a binder can fill in the banner's content.
     */
    public final Button getCtaButton() {
        return ctaButton;
    }

    public final TextView getDescriptionView() {
        return descriptionView;
    }

    public final TextView getDisclaimerView() {
        return disclaimerView;
    }

    public final MediaAdView getMediaView() {
        return mediaView;
    }

    public final StarsRatingView getRatingView() {
        return ratingView;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!clickableViews.containsKey(v)) {
            return false;
        }

        final Boolean isActivated = clickableViews.get(v);
        // A false flag consumes the touch, so the region neither highlights nor clicks.
        if (!isActivated) {
            return true;
        }

        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The press highlight covers the whole card. Up and cancel both clear it, and only
                // up calls the listener with the touched view.
                setBackgroundColor(0xFFC5EAF8);
                break;

            case MotionEvent.ACTION_UP:
                setBackgroundColor(Color.TRANSPARENT);
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                break;
        }

        return true;
    }

    /**
     * There are two modes selected by ClickArea.allClickable. A null listener or null area falls
     * to the last branch instead.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setOnClickListener(OnClickListener onClickListener, ClickArea clickArea) {
        clickListener = onClickListener;
        if (onClickListener != null && clickArea != null) {
            if (clickArea.allClickable) {
                super.setOnClickListener(onClickListener);
                // In this mode the content column's bordered background is rebuilt with the
                // highlight colour as its second colour argument, and the card gets a
                // pressed-state background. The button receives the listener directly, and only
                // the media view still goes through onTouch.
                DisplayUtils.setBorderedBackground(contentLayout, 0, 0xFFC5EAF8, Color.LTGRAY, displayUtils.dpToPx(1), 0);
                DisplayUtils.setPressedBackground(this, Color.TRANSPARENT, 0xFFC5EAF8);

                ctaButton.setOnClickListener(onClickListener);

                mediaView.setOnTouchListener(this);
                clickableViews.put(mediaView, true);
            } else {
                // In per-region mode, the card and every child register with onTouch. The card
                // itself and the content column share the cardClickable flag.
                setOnTouchListener(this);
                contentLayout.setOnTouchListener(this);
                mediaView.setOnTouchListener(this);
                titleView.setOnTouchListener(this);
                descriptionView.setOnTouchListener(this);
                ratingView.setOnTouchListener(this);
                disclaimerView.setOnTouchListener(this);

                clickableViews.put(mediaView, clickArea.mediaClickable);
                clickableViews.put(this, clickArea.cardClickable);
                clickableViews.put(contentLayout, clickArea.cardClickable);
                clickableViews.put(titleView, clickArea.titleClickable);
                clickableViews.put(descriptionView, clickArea.descriptionClickable);
                clickableViews.put(ratingView, clickArea.ratingClickable);
                clickableViews.put(disclaimerView, clickArea.disclaimerClickable);

                // The button bypasses the map and uses its own click listener. When ctaClickable
                // is false it loses the listener and is also disabled.
                if (clickArea.ctaClickable) {
                    ctaButton.setOnClickListener(clickListener);
                } else {
                    ctaButton.setOnClickListener(null);
                    ctaButton.setEnabled(false);
                }
            }
        } else {
            // Without both a listener and an area, the card and the button lose their click
            // listeners.
            super.setOnClickListener(null);
            ctaButton.setOnClickListener(null);
        }
    }
}
