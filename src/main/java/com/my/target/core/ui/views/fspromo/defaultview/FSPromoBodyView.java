/*
 * Builds and fills the text body of a full-screen promo: title, domain or category line, star
 * rating with vote count, description and disclaimer, stacked in this vertical LinearLayout. The
 * constructor only creates the children. applyLayout sizes and attaches them, setBanner fills
 * text, visibility and text sizes from a PromoBanner, and setClickHandler wires clicks. setBanner
 * stores the navigation type that setClickHandler later reads, so setBanner should run first.
 * Per-part clickability is kept in touchStates and enforced by onTouch.
 */
package com.my.target.core.ui.views.fspromo.defaultview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.target.core.models.banners.PromoBanner;
import com.my.target.core.models.ClickArea;
import com.my.target.core.utils.DisplayUtils;
import com.my.target.nativeads.views.StarsRatingView;

import java.util.HashMap;

@SuppressLint({"ViewConstructor"})
public class FSPromoBodyView extends LinearLayout implements View.OnTouchListener {
    // Used only in per-part click mode and stays null in full-banner mode; onTouch checks it for
    // null before calling it.
    private OnClickListener clickListener;
    private final DisplayUtils displayUtils;
    private final TextView domainView;
    private final TextView descriptionView;
    private final TextView disclaimerView;
    private final boolean isLargeScreen;
    // Copied from the banner in setBanner. The value "store" switches the domain line to category
    // text here and to the category click flag in setClickHandler.
    private String navigationType;
    private final LinearLayout starsContainer;
    // Maps each registered view to whether touching it counts as a click. setClickHandler fills it
    // and onTouch reads it; views absent from the map are left to other handlers.
    private final HashMap<View, Boolean> touchStates = new HashMap();
    private final TextView titleView;
    private final TextView votesView;
    private final StarsRatingView starsRatingView;

    // Only creates the child views and stores the collaborators; nothing is laid out or attached
    // until applyLayout.
    public FSPromoBodyView(Context context, DisplayUtils display, boolean isLargeScreen) {
        super(context);
        this.titleView = new TextView(context);
        this.domainView = new TextView(context);
        this.descriptionView = new TextView(context);
        this.starsContainer = new LinearLayout(context);
        this.disclaimerView = new TextView(context);
        this.starsRatingView = new StarsRatingView(context);
        this.votesView = new TextView(context);
        this.displayUtils = display;
        this.isLargeScreen = isLargeScreen;
    }

    // Sets each child's margins, gravity and colors, then attaches them as title, domain, stars
    // row, description, disclaimer, with rating and votes inside the horizontal stars row.
    // Children are added unconditionally, so it should run once per instance, because adding a
    // view that already has a parent throws. isLandscape selects tighter margins, for example a
    // 4dp title top margin instead of 32dp.
    public final void applyLayout(boolean isLandscape) {
        LayoutParams params;
        // Gravity 1 centers horizontally, and -16777216 is opaque black.
        this.titleView.setGravity(1);
        this.titleView.setTextColor(-16777216);
        // -2 is WRAP_CONTENT for both width and height.
        params = new LayoutParams(-2, -2);
        params.gravity = 1;
        params.leftMargin = this.displayUtils.dpToPx(8);
        params.rightMargin = this.displayUtils.dpToPx(8);
        params.topMargin = isLandscape ? this.displayUtils.dpToPx(4) : this.displayUtils.dpToPx(32);
        this.titleView.setLayoutParams(params);
        params = new LayoutParams(-2, -2);
        params.gravity = 1;
        this.domainView.setLayoutParams(params);
        this.descriptionView.setGravity(1);
        this.descriptionView.setTextColor(-16777216);
        params = new LayoutParams(-2, -2);
        params.topMargin = isLandscape ? this.displayUtils.dpToPx(4) : this.displayUtils.dpToPx(8);
        params.gravity = 1;
        if (isLandscape) {
            params.leftMargin = this.displayUtils.dpToPx(4);
            params.rightMargin = this.displayUtils.dpToPx(4);
        } else {
            params.leftMargin = this.displayUtils.dpToPx(16);
            params.rightMargin = this.displayUtils.dpToPx(16);
        }
        this.descriptionView.setLayoutParams(params);
        this.starsContainer.setOrientation(0);
        params = new LayoutParams(-2, -2);
        params.gravity = 1;
        this.starsContainer.setLayoutParams(params);
        params = new LayoutParams(this.displayUtils.dpToPx(73), this.displayUtils.dpToPx(12));
        params.topMargin = this.displayUtils.dpToPx(4);
        params.rightMargin = this.displayUtils.dpToPx(4);
        this.starsRatingView.setLayoutParams(params);
        this.votesView.setTextColor(-6710887);
        // Unit 2 is scale-independent pixels (sp).
        this.votesView.setTextSize(2, 14.0f);
        this.disclaimerView.setTextColor(-6710887);
        this.disclaimerView.setGravity(1);
        LayoutParams disclaimerParams = new LayoutParams(-2, -2);
        disclaimerParams.gravity = 1;
        if (isLandscape) {
            disclaimerParams.leftMargin = this.displayUtils.dpToPx(4);
            disclaimerParams.rightMargin = this.displayUtils.dpToPx(4);
        } else {
            disclaimerParams.leftMargin = this.displayUtils.dpToPx(16);
            disclaimerParams.rightMargin = this.displayUtils.dpToPx(16);
        }
        disclaimerParams.gravity = 1;
        this.disclaimerView.setLayoutParams(disclaimerParams);
        addView(this.titleView);
        addView(this.domainView);
        addView(this.starsContainer);
        addView(this.descriptionView);
        addView(this.disclaimerView);
        this.starsContainer.addView(this.starsRatingView);
        this.starsContainer.addView(this.votesView);
    }

    // Returns false for unregistered views, so the event goes on to other handlers, and consumes
    // events with no effect for views whose flag is false. For enabled views, ACTION_DOWN (0)
    // tints the whole body, not just the touched child. ACTION_UP (1) restores white and passes
    // the touched view to the listener, and ACTION_CANCEL (3) only restores white.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!this.touchStates.containsKey(v)) {
            return false;
        }
        if (!((Boolean) this.touchStates.get(v)).booleanValue()) {
            return true;
        }
        switch (event.getAction()) {
            case 0:
                setBackgroundColor(-3806472);
                break;
            case 1:
                setBackgroundColor(-1);
                if (this.clickListener != null) {
                    this.clickListener.onClick(v);
                    break;
                }
                break;
            case 3:
                setBackgroundColor(-1);
                break;
        }
        return true;
    }

    // For "store" navigation the domain line joins category and subcategory, adding a comma only
    // when both are non-empty. "Games" and "Puzzle" give "Games, Puzzle", "Puzzle" alone gives
    // "Puzzle", and both empty hide the line. The stars row shows only when votes are non-zero and
    // the rating is above zero. Other navigation types hide the row and show the banner domain
    // instead.
    public void setBanner(PromoBanner banner) {
        this.titleView.setText(banner.getTitle());
        this.descriptionView.setText(banner.getDescription());
        this.starsRatingView.setRating(banner.getRating());
        this.votesView.setText(String.valueOf(banner.getVotes()));
        this.navigationType = banner.getNavigationType();
        if ("store".equals(this.navigationType)) {
            String category = banner.getCategory();
            String subcategory = banner.getSubcategory();
            String domainAndRating = "";
            if (!TextUtils.isEmpty(category)) {
                domainAndRating = domainAndRating + category;
            }
            if (!(TextUtils.isEmpty(domainAndRating) || TextUtils.isEmpty(subcategory))) {
                domainAndRating = domainAndRating + ", ";
            }
            if (!TextUtils.isEmpty(subcategory)) {
                domainAndRating = domainAndRating + subcategory;
            }
            if (TextUtils.isEmpty(domainAndRating)) {
                this.domainView.setVisibility(View.GONE);
            } else {
                this.domainView.setText(domainAndRating);
                this.domainView.setVisibility(View.VISIBLE);
            }
            this.starsContainer.setVisibility(View.VISIBLE);
            if (banner.getVotes() == 0 || banner.getRating() <= 0.0f) {
                this.starsContainer.setVisibility(View.GONE);
            } else {
                this.starsContainer.setVisibility(View.VISIBLE);
            }
            this.domainView.setTextColor(-3355444);
        } else {
            this.starsContainer.setVisibility(View.GONE);
            this.domainView.setText(banner.getDomain());
            this.starsContainer.setVisibility(View.GONE);
            this.domainView.setTextColor(-16733198);
        }
        // TextUtils.isEmpty treats null as empty, so a missing disclaimer hides the view.
        if (TextUtils.isEmpty(banner.getDisclaimer())) {
            this.disclaimerView.setVisibility(View.GONE);
        } else {
            this.disclaimerView.setVisibility(View.VISIBLE);
            this.disclaimerView.setText(banner.getDisclaimer());
        }
        if (this.isLargeScreen) {
            this.titleView.setTextSize(2, 32.0f);
            this.descriptionView.setTextSize(2, 24.0f);
            this.disclaimerView.setTextSize(2, 18.0f);
        } else {
            this.titleView.setTextSize(2, 20.0f);
            this.descriptionView.setTextSize(2, 16.0f);
            this.disclaimerView.setTextSize(2, 14.0f);
        }
        this.domainView.setTextSize(2, this.isLargeScreen ? 18.0f : 16.0f);
    }

    // In full-banner mode the whole view gets one plain click listener and a pressed-state
    // background, and touchStates stays empty. Otherwise every child except the disclaimer, plus
    // this view, is routed to onTouch and keyed to its own ClickArea flag. The domain line uses
    // the category flag when the stored navigation type is "store", and the domain flag in every
    // other case, including before setBanner has run.
    public void setClickHandler(ClickArea clickArea, OnClickListener clickListener) {
        if (clickArea.fullBanner) {
            setOnClickListener(clickListener);
            DisplayUtils.setBackgroundSelector(this, -1, -3806472);
            return;
        }
        this.clickListener = clickListener;
        this.titleView.setOnTouchListener(this);
        this.domainView.setOnTouchListener(this);
        this.descriptionView.setOnTouchListener(this);
        this.starsRatingView.setOnTouchListener(this);
        this.votesView.setOnTouchListener(this);
        setOnTouchListener(this);
        this.touchStates.put(this.titleView, clickArea.title);
        if ("store".equals(this.navigationType)) {
            this.touchStates.put(this.domainView, clickArea.category);
        } else {
            this.touchStates.put(this.domainView, clickArea.domain);
        }
        this.touchStates.put(this.descriptionView, clickArea.description);
        this.touchStates.put(this.starsRatingView, clickArea.rating);
        this.touchStates.put(this.votesView, clickArea.votes);
        // Touches that no child consumes, such as on the disclaimer or between children, reach
        // this view and follow the banner flag.
        this.touchStates.put(this, clickArea.banner);
    }
}
