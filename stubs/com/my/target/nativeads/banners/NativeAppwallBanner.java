// Stand-in for the myTarget SDK type NativeAppwallBanner (the SDK is not served): an appwall entry as
// the appwall ad and its views see it.
package com.my.target.nativeads.banners;

public interface NativeAppwallBanner {
    String getId();

    String getTitle();

    boolean isHasNotification();
}
