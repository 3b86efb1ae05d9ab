// Stand-in for the myTarget SDK class AppwallAdView (the SDK is not served): the appwall list, a plain
// scrolling column with the ad's title and one row per banner; it reports row clicks, and the banners
// whose rows come into view, once each.
package com.my.target.nativeads.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.my.target.nativeads.NativeAppwallAd;
import com.my.target.nativeads.banners.NativeAppwallBanner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppwallAdView extends ScrollView implements View.OnClickListener {
    private final LinearLayout column;
    private final TextView titleView;
    private final Set<NativeAppwallBanner> shown = new HashSet<>();
    private BannerClickListener bannerClickListener;
    private BannerVisibilityListener bannerVisibilityListener;

    public AppwallAdView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(22);
        column.addView(titleView);
        addView(column);
    }

    public void setupView(NativeAppwallAd ad) {
        titleView.setText(ad.getTitle());
        for (NativeAppwallBanner banner : ad.getBanners()) {
            AppwallAdTeaserView teaser = new AppwallAdTeaserView(getContext());
            teaser.setBanner(banner);
            teaser.setOnClickListener(this);
            column.addView(teaser);
        }
    }

    public void setBannerClickListener(BannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    public void setBannerVisibilityListener(BannerVisibilityListener bannerVisibilityListener) {
        this.bannerVisibilityListener = bannerVisibilityListener;
    }

    /** Shows the banners' current state again. */
    public void notifyDataSetChanged() {
        for (int i = 1; i < column.getChildCount(); i++) {
            AppwallAdTeaserView teaser = (AppwallAdTeaserView) column.getChildAt(i);
            teaser.setBanner(teaser.getBanner());
        }
    }

    @Override
    public void onClick(View view) {
        if (bannerClickListener != null) {
            bannerClickListener.onBannerClick((AppwallAdTeaserView) view);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        reportShown();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        reportShown();
    }

    private void reportShown() {
        List<NativeAppwallBanner> newlyShown = new ArrayList<>();
        for (int i = 1; i < column.getChildCount(); i++) {
            AppwallAdTeaserView teaser = (AppwallAdTeaserView) column.getChildAt(i);
            if (teaser.getTop() < getScrollY() + getHeight() && teaser.getBottom() > getScrollY() && shown.add(teaser.getBanner())) {
                newlyShown.add(teaser.getBanner());
            }
        }
        if (!newlyShown.isEmpty() && bannerVisibilityListener != null) {
            bannerVisibilityListener.onBannersShown(newlyShown);
        }
    }

    public interface BannerClickListener {
        void onBannerClick(AppwallAdTeaserView teaser);
    }

    public interface BannerVisibilityListener {
        void onBannersShown(List<NativeAppwallBanner> banners);
    }
}
