// Stand-in for the myTarget SDK class NativeAppwallAd (the SDK is not served): the appwall ad over its
// loaded section. A click on a banner clears the banner's notification, sends its "click" stats and
// tells the listener; banners shown send their "show" stats.
package com.my.target.nativeads;

import android.content.Context;

import com.my.target.core.async.StatSender;
import com.my.target.core.models.banners.AppwallBanner;
import com.my.target.core.models.sections.AppwallSection;
import com.my.target.nativeads.banners.NativeAppwallBanner;

import java.util.ArrayList;
import java.util.List;

public final class NativeAppwallAd {
    private final AppwallSection section;
    private final Context context;
    private AppwallAdListener listener;

    public NativeAppwallAd(AppwallSection section, Context context) {
        this.section = section;
        this.context = context;
    }

    public void setListener(AppwallAdListener listener) {
        this.listener = listener;
    }

    public String getTitle() {
        return section.getTitle();
    }

    public List<NativeAppwallBanner> getBanners() {
        return new ArrayList<NativeAppwallBanner>(section.getBanners());
    }

    public void handleBannerClick(NativeAppwallBanner banner) {
        section.clearNotification(banner.getId());
        StatSender.send(((AppwallBanner) banner).getStatUrls("click"), context);
        if (listener != null) {
            listener.onClick(banner, this);
        }
    }

    public void handleBannersShow(List<NativeAppwallBanner> banners) {
        for (NativeAppwallBanner banner : banners) {
            StatSender.send(((AppwallBanner) banner).getStatUrls("show"), context);
        }
    }

    public interface AppwallAdListener {
        void onClick(NativeAppwallBanner banner, NativeAppwallAd ad);
    }
}
