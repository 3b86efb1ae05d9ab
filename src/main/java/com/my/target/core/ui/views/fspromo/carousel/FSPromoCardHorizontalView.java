/*
 * Carousel card with a title pinned to the bottom and a media view placed relative to it. It is
 * measured so that its width equals the media view's measured height. setOnClickListener with a
 * ClickArea either makes the whole card clickable, or routes touches through onTouch. onTouch
 * highlights the card while pressed and calls the listener on release, but only for views whose
 * flag is true.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.target.core.models.ClickArea;
import com.my.target.core.utils.DisplayUtils;
import com.my.target.nativeads.views.MediaAdView;

import ResourceUtilsPackage.TextJoiner;

import java.util.HashMap;

public class FSPromoCardHorizontalView  extends RelativeLayout implements View.OnTouchListener {

    /**
     * The ids are shared by all instances, so the media view's layout rule can refer to the title
     * by id.
     */
    private static final int imageId = DisplayUtils.generateViewId();
    private static final int titleId = DisplayUtils.generateViewId();

    private final MediaAdView mediaView;
    private final TextView titleView;
    private final DisplayUtils displayUtils;
    private View.OnClickListener clickListener;
    /**
     * Maps each view this card listens to onto whether a touch on it should click. onTouch returns
     * false for views not in the map, leaving the event to them.
     */
    private final HashMap<View, Boolean> clickableViews = new HashMap<>();

    public FSPromoCardHorizontalView(Context context) {
        super(context);
        mediaView = new MediaAdView(context);
        titleView = new TextView(context);
        displayUtils = new DisplayUtils(context);
        mediaView.setId(imageId);
        titleView.setId(titleId);
        titleView.setTextColor(Color.BLACK);
        titleView.setLines(2);
        titleView.setTextSize(18);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setPadding(displayUtils.dpToPx(12), displayUtils.dpToPx(1), displayUtils.dpToPx(1), displayUtils.dpToPx(12));

        LayoutParams textViewLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        textViewLayoutParams.topMargin = displayUtils.dpToPx(2);
        textViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        titleView.setLayoutParams(textViewLayoutParams);

        LayoutParams mediaViewLayoutParams = TextJoiner.layoutParamsWithRule(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2, titleId);

        addView(titleView);
        mediaView.setLayoutParams(mediaViewLayoutParams);
        addView(mediaView);
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final MediaAdView getMediaView() {
        return mediaView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures children with the given width. The second remeasures with an
        // exact width equal to the media view's measured height. Example: media measured 300 px
        // tall gives a card 300 px wide.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int finalWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mediaView.getMeasuredHeight(), MeasureSpec.EXACTLY);
        super.onMeasure(finalWidthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!clickableViews.containsKey(v)) {
            return false;
        }

        // A false flag returns true, which consumes the touch without any highlight or click.
        final Boolean isActivated = clickableViews.get(v);
        if (!isActivated) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The highlight is cleared on both up and cancel, but only up calls the listener,
                // passing the touched view.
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
     * A null listener or null ClickArea takes the last branch, which removes the card's own click
     * listener.
     */
    public void setOnClickListener(OnClickListener onClickListener, ClickArea clickArea) {
        clickListener = onClickListener;
        if (onClickListener != null && clickArea != null) {
            // With everything clickable, the card uses a normal click plus a pressed-state
            // background. Only the media view is routed through onTouch, with its flag set to
            // true.
            if (clickArea.allClickable) {
                super.setOnClickListener(onClickListener);
                DisplayUtils.setPressedBackground(this, Color.TRANSPARENT, 0xFFC5EAF8);

                mediaView.setOnTouchListener(this);
                clickableViews.put(mediaView, true);
            } else {
                // Otherwise the card, media and title each register with onTouch, and their
                // ClickArea flags decide whether a touch clicks.
                setOnTouchListener(this);
                mediaView.setOnTouchListener(this);
                titleView.setOnTouchListener(this);
                clickableViews.put(mediaView, clickArea.mediaClickable);
                clickableViews.put(this, clickArea.cardClickable);
                clickableViews.put(titleView, clickArea.titleClickable);
            }
        } else {
            super.setOnClickListener(null);
        }
    }
}
