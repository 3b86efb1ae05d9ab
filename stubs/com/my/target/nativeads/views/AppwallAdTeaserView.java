// Stand-in for the myTarget SDK class AppwallAdTeaserView (the SDK is not served): one plain row of
// the appwall, the banner's title and, while it has one, a red notification dot.
package com.my.target.nativeads.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.target.core.utils.DisplayUtils;
import com.my.target.nativeads.banners.NativeAppwallBanner;

public class AppwallAdTeaserView extends LinearLayout {
    private final TextView titleView;
    private final View notificationView;
    private NativeAppwallBanner banner;

    public AppwallAdTeaserView(Context context) {
        super(context);
        DisplayUtils displayUtils = new DisplayUtils(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(displayUtils.dpToPx(16), displayUtils.dpToPx(12), displayUtils.dpToPx(16), displayUtils.dpToPx(12));
        DisplayUtils.applyBackground(this, Color.WHITE, 0xFFC5EAF8);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        notificationView = new View(context);
        notificationView.setBackgroundColor(Color.RED);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(notificationView, new LayoutParams(displayUtils.dpToPx(8), displayUtils.dpToPx(8)));
    }

    public NativeAppwallBanner getBanner() {
        return banner;
    }

    public void setBanner(NativeAppwallBanner banner) {
        this.banner = banner;
        titleView.setText(banner.getTitle());
        notificationView.setVisibility(banner.isHasNotification() ? VISIBLE : GONE);
    }
}
