// Stand-in for the myTarget SDK class AppwallBanner (the SDK is not served): an appwall entry, its
// title and whether it carries a notification.
package com.my.target.core.models.banners;

import com.my.target.nativeads.banners.NativeAppwallBanner;

public final class AppwallBanner extends BaseBanner implements NativeAppwallBanner {
    private String title;
    private boolean hasNotification;

    public AppwallBanner(String id, String type) {
        super(id, type);
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean isHasNotification() {
        return hasNotification;
    }

    public void setHasNotification(boolean hasNotification) {
        this.hasNotification = hasNotification;
    }
}
