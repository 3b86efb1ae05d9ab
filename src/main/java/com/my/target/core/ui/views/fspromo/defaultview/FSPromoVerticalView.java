/*
 * Builds a full-screen portrait promo card with a body above a footer strip, a call-to-action
 * button overlapping their boundary, and an age label in the top end corner. The constructor only
 * creates the child views. arrangeViews then sizes, positions and adds them from the given width
 * and height. setBanner fills them with a banner's text and colors, and setClickHandler wires taps
 * according to the click area.
 */
package com.my.target.core.ui.views.fspromo.defaultview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.my.target.core.models.ClickArea;
import com.my.target.core.models.banners.PromoBanner;
import com.my.target.core.ui.views.BorderedTextView;
import com.my.target.core.utils.DisplayUtils;

@SuppressLint("ViewConstructor")
public class FSPromoVerticalView extends RelativeLayout {

    /**
     * Ids are generated once and shared by every instance; the relative rules below (ABOVE the
     * footer, ALIGN_BOTTOM of the body) find siblings through them.
     */
    private static final int ageTextId = DisplayUtils.generateViewId();
    private static final int footerId = DisplayUtils.generateViewId();
    private static final int ctaButtonId = DisplayUtils.generateViewId();
    private static final int bodyId = DisplayUtils.generateViewId();

    private final FSPromoFooterView footerView;
    private final FSPromoBodyView bodyView;
    private final Button ctaButton;
    private final BorderedTextView ageRestrictionText;
    private final DisplayUtils displayUtils;
    private final boolean isTablet;

    public FSPromoVerticalView(Context context, DisplayUtils displayUtils, boolean isTablet) {
        super(context);
        this.displayUtils = displayUtils;
        this.isTablet = isTablet;
        footerView = new FSPromoFooterView(context, displayUtils, isTablet);
        bodyView = new FSPromoBodyView(context, displayUtils, isTablet);
        ctaButton = new Button(context);
        ageRestrictionText = new BorderedTextView(context);
    }

    /**
     * Call once per instance: each call adds the same child views again, and the framework rejects
     * adding a view that already has a parent.
     */
    public final void arrangeViews(int width, int height) {

        // Small sizes count as square. For example, 720 by 480 sums to 1200, which is under 1280,
        // so the body padding is 4dp and the CTA drops lower; 1080 by 1920 sums to 3000 and gets
        // 16dp. The footer takes one eighth of the longer side, e.g. 1920 / 8 = 240.
        boolean squareDisplay = (width + height) < 1280;
        int footerHeight = (Math.max(height, width)) / 8;

        bodyView.applyLayout(squareDisplay);

        footerView.initViews();

        // 1px divider line
        View borderView = new View(getContext());
        // This one-pixel full-width line gets no position rule, so it sits at the top of this
        // layout.
        borderView.setBackgroundColor(0xffaaaaaa);
        borderView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 1));

        // Arrange views
        footerView.setId(footerId);
        footerView.setupLayout(footerHeight, squareDisplay);

        // Prepare cta button
        ctaButton.setId(ctaButtonId);
        ctaButton.setPadding(displayUtils.dpToPx(15), 0, displayUtils.dpToPx(15), 0);
        ctaButton.setMinimumWidth(displayUtils.dpToPx(100));
        // Clearing the transformation method removes the button's default text transformation,
        // such as all caps, so the CTA text shows as given.
        ctaButton.setTransformationMethod(null);
        ctaButton.setSingleLine();
        ctaButton.setEllipsize(TextUtils.TruncateAt.END);

        // Prepare age text
        ageRestrictionText.setId(ageTextId);
        ageRestrictionText.setBorder(1, Color.GRAY);
        ageRestrictionText.setPadding(displayUtils.dpToPx(2), 0, 0, 0);
        ageRestrictionText.setTextColor(0xffeeeeee);
        ageRestrictionText.setBorder(1, 0xffeeeeee, displayUtils.dpToPx(3));
        ageRestrictionText.setBackgroundColor(0x66000000);

        // Prepare body view
        bodyView.setId(bodyId);
        bodyView.setOrientation(LinearLayout.VERTICAL);
        bodyView.setGravity(Gravity.CENTER_HORIZONTAL);
        bodyView.setPadding(
                squareDisplay ? displayUtils.dpToPx(4) : displayUtils.dpToPx(16),
                squareDisplay ? displayUtils.dpToPx(4) : displayUtils.dpToPx(16),
                squareDisplay ? displayUtils.dpToPx(4) : displayUtils.dpToPx(16),
                squareDisplay ? displayUtils.dpToPx(4) : displayUtils.dpToPx(16));

        // Arranging views

        LayoutParams paramsForContent = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The body fills all height not taken by the footer, which is pinned to the bottom.
        paramsForContent.addRule(RelativeLayout.ABOVE, footerId);
        bodyView.setLayoutParams(paramsForContent);

        LayoutParams firstParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        firstParams.setMargins(displayUtils.dpToPx(16), displayUtils.dpToPx(16), displayUtils.dpToPx(16), displayUtils.dpToPx(4));
        // Newer SDKs use the direction-aware END rule, so the label follows the layout direction;
        // older ones fall back to RIGHT.
        if (DisplayUtils.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            firstParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            firstParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        ageRestrictionText.setLayoutParams(firstParams);

        LayoutParams paramsCta = new LayoutParams(
                LayoutParams.WRAP_CONTENT, isTablet ? displayUtils.dpToPx(64) : displayUtils.dpToPx(52));
        paramsCta.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramsCta.addRule(RelativeLayout.ALIGN_BOTTOM, bodyId);
        // A negative bottom margin against the body's bottom pushes the button down past the
        // body's lower edge onto the footer, by 52 + 4 = 56dp on square screens or 52 / 2 = 26dp
        // otherwise.
        int ctaOffset = -displayUtils.dpToPx(52);
        paramsCta.bottomMargin = squareDisplay ? ctaOffset - displayUtils.dpToPx(4) : ctaOffset / 2;
        ctaButton.setLayoutParams(paramsCta);

        LayoutParams footerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, footerHeight);
        footerParams.addRule(ALIGN_PARENT_BOTTOM, LayoutParams.MATCH_PARENT);
        footerView.setLayoutParams(footerParams);

        // Set views
        addView(bodyView);
        addView(borderView);
        addView(ageRestrictionText);
        addView(footerView);
        addView(ctaButton);

        // Click behaviour
        setClickable(true);

        // Set cta text size
        ctaButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, isTablet ? 32 : 22);

        // Set background color
        setBackgroundColor(Color.WHITE);
    }


    /**
     * Expects a non-null banner. An empty or null age text hides the label, and any other value is
     * shown in it. The CTA background is built from the banner's normal and pressed colors.
     */
    public void setBanner(PromoBanner promoBanner) {
        bodyView.setBanner(promoBanner);
        footerView.setBanner(promoBanner);
        ctaButton.setText(promoBanner.getCtaText());
        footerView.setBackgroundColor(promoBanner.getFooterColor());
        if (TextUtils.isEmpty(promoBanner.getAgeRestrictions())) {
            ageRestrictionText.setVisibility(View.GONE);
        } else {
            ageRestrictionText.setText(promoBanner.getAgeRestrictions());
        }
        DisplayUtils.applyButtonBackground(ctaButton, promoBanner.getCtaButtonColor(),
                promoBanner.getCtaButtonPressedColor(), displayUtils.dpToPx(2));
        ctaButton.setTextColor(promoBanner.getCtaButtonTextColor());
    }


    /**
     * The body always gets the handler. If the whole banner is clickable, the CTA gets the
     * listener and the method returns at once, so the CTA's enabled state and the age label's
     * touch handling stay as they were. Otherwise the CTA is enabled with the listener when only
     * the CTA is clickable, or disabled with none.
     */
    public void setClickHandler(final ClickArea clickArea,
                                final View.OnClickListener clickListener) {
        bodyView.setClickHandler(clickArea, clickListener);
        if (clickArea.bannerClickable) {
            ctaButton.setOnClickListener(clickListener);
            return;
        } else if (clickArea.ctaClickable) {
            ctaButton.setOnClickListener(clickListener);
            ctaButton.setEnabled(true);
        } else {
            ctaButton.setOnClickListener(null);
            ctaButton.setEnabled(false);
        }
        ageRestrictionText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch is still consumed when the age text is not clickable, so it never passes
                // to views under the label.
                if (!clickArea.ageRestrictionsClickable) {
                    return true;
                } else {
                    switch (motionEvent.getAction()) {
                        // A press tints the body light blue. A release restores white and fires
                        // the listener with the label as the view, and a cancel restores white
                        // without a click. Every event returns true, so the label keeps receiving
                        // the whole gesture.
                        case MotionEvent.ACTION_DOWN:
                            bodyView.setBackgroundColor(0xffc5eaf8);
                            return true;
                        case MotionEvent.ACTION_UP:
                            bodyView.setBackgroundColor(Color.WHITE);
                            clickListener.onClick(view);
                            return true;
                        case MotionEvent.ACTION_CANCEL:
                            bodyView.setBackgroundColor(Color.WHITE);
                            return true;
                        default:
                            return true;
                    }
                }
            }
        });
    }
}
