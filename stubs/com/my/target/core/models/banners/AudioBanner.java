// Stand-in for the myTarget SDK class AudioBanner (the SDK is not served): a banner of an audio section.
package com.my.target.core.models.banners;

public final class AudioBanner extends BaseBanner {
    public AudioBanner(String id, String type) {
        super(id, type);
    }
}
