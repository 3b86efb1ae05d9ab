/*
 * Shows a native app-wall ad as a list view that the constructor adds to fill the container, and
 * relays that view's callbacks to the ad: a tapped teaser passes its banner to the ad's click
 * handling, and banners the view reports as shown go to the ad's show handling.
 */
package com.my.target.core.engines;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.my.target.nativeads.NativeAppwallAd;
import com.my.target.nativeads.banners.NativeAppwallBanner;
import com.my.target.nativeads.views.AppwallAdTeaserView;
import com.my.target.nativeads.views.AppwallAdView;

import java.util.List;

public final class AppwallEngine extends BaseEngine
        implements AppwallAdView.BannerClickListener, AppwallAdView.BannerVisibilityListener {
    private AppwallAdView appwallView;
    private NativeAppwallAd nativeAd;

    public AppwallEngine(NativeAppwallAd ad, ViewGroup container, Context context) {
        super(container, context);
        this.nativeAd = ad;
        this.appwallView = new AppwallAdView(this.context);
        this.appwallView.setupView(this.nativeAd);
        this.appwallView.setBannerClickListener(this);
        this.appwallView.setVisibility(View.VISIBLE);
        this.appwallView.setBannerVisibilityListener(this);
        // Both -1 values are MATCH_PARENT, so the list fills the container.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        this.appwallView.setLayoutParams(layoutParams);
        this.container.addView(this.appwallView);
    }

    @Override
    public final void setListener(AdEngine.EngineListener listener) {
    }

    @Override
    public final void onBannerClick(AppwallAdTeaserView teaser) {
        this.nativeAd.handleBannerClick(teaser.getBanner());
        // Redraws the list after the ad has handled the click, so the items reflect whatever that
        // handling changed.
        this.appwallView.notifyDataSetChanged();
    }

    @Override
    public final void onBannersShown(List<NativeAppwallBanner> banners) {
        this.nativeAd.handleBannersShow(banners);
    }

    @Override
    public final void onFinish() {
    }
}
