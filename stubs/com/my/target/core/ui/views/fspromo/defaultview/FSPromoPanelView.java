// Stand-in for the myTarget SDK class FSPromoPanelView (the SDK is not served): the landscape panel of
// the default promo, a plain row with the title and the call-to-action; while a video plays only the
// button stays, beside the menu (sound) button.
package com.my.target.core.ui.views.fspromo.defaultview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.target.core.models.ClickArea;
import com.my.target.core.models.banners.PromoBanner;
import com.my.target.core.ui.views.controls.IconButton;
import com.my.target.core.ui.views.fspromo.FSPromoView;
import com.my.target.core.utils.DisplayUtils;

@SuppressLint("ViewConstructor")
public class FSPromoPanelView extends LinearLayout {
    private final TextView titleView;
    private final Button ctaButton;
    private final DisplayUtils displayUtils;

    public FSPromoPanelView(Context context, DisplayUtils displayUtils) {
        super(context);
        this.displayUtils = displayUtils;
        titleView = new TextView(context);
        ctaButton = new Button(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        titleView.setTextColor(Color.BLACK);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(ctaButton);
    }

    public void setScreenSize(int width, int height) {
        titleView.setTextSize(width + height < 1280 ? 16 : 22);
        int padding = displayUtils.dpToPx(width + height < 1280 ? 4 : 12);
        setPadding(padding, padding, padding, padding);
    }

    public void setBanner(PromoBanner banner) {
        titleView.setText(banner.getTitle());
        ctaButton.setText(banner.getCtaText());
        ctaButton.setTextColor(banner.getCtaButtonTextColor());
        DisplayUtils.applyButtonBackground(ctaButton, banner.getCtaButtonColor(), banner.getCtaButtonPressedColor(), displayUtils.dpToPx(2));
    }

    public void setClickHandler(ClickArea clickArea, FSPromoView.ClickHandler clickHandler) {
        setOnClickListener(clickArea.fullBanner ? clickHandler : null);
        titleView.setOnClickListener(clickArea.fullBanner || clickArea.title ? clickHandler : null);
        ctaButton.setOnClickListener(clickArea.fullBanner || clickArea.ctaClickable ? clickHandler : null);
        ctaButton.setEnabled(clickArea.fullBanner || clickArea.ctaClickable);
    }

    public void onVideoPlaying(IconButton menuButton) {
        menuButton.setVisibility(View.VISIBLE);
    }

    public void onVideoStopped(IconButton menuButton) {
        titleView.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.GONE);
    }

    public void showPlayingLayout(IconButton menuButton) {
        titleView.setVisibility(View.GONE);
        menuButton.setVisibility(View.VISIBLE);
    }
}
