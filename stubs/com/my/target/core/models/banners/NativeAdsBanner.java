// Stand-in for the myTarget SDK class NativeAdsBanner (the SDK is not served): a banner of a native ads section.
package com.my.target.core.models.banners;

public final class NativeAdsBanner extends BaseBanner {
    public NativeAdsBanner(String id, String type) {
        super(id, type);
    }
}
