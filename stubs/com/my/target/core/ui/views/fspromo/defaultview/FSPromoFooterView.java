// Stand-in for the myTarget SDK class FSPromoFooterView (the SDK is not served): the footer of the
// portrait promo, a plain line with the domain the ad leads to.
package com.my.target.core.ui.views.fspromo.defaultview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.target.core.models.banners.PromoBanner;
import com.my.target.core.utils.DisplayUtils;

@SuppressLint("ViewConstructor")
public class FSPromoFooterView extends LinearLayout {
    private final TextView domainView;
    private final DisplayUtils displayUtils;
    private final boolean isTablet;

    public FSPromoFooterView(Context context, DisplayUtils displayUtils, boolean isTablet) {
        super(context);
        this.displayUtils = displayUtils;
        this.isTablet = isTablet;
        domainView = new TextView(context);
    }

    public void initViews() {
        domainView.setTextColor(0xFF666666);
        domainView.setTextSize(isTablet ? 18 : 14);
        addView(domainView);
    }

    public void setupLayout(int height, boolean compact) {
        setGravity(compact ? Gravity.CENTER : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setPadding(0, 0, 0, compact ? 0 : displayUtils.dpToPx(8));
        setMinimumHeight(height);
    }

    public void setBanner(PromoBanner banner) {
        domainView.setText(banner.getDomain());
    }
}
