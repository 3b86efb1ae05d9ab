// Stand-in for the Audience Network SDK's broadcast actions of a rewarded video's page.
package com.facebook.ads.v.g0;

public enum i$f$b0 {
    REWARDED_VIDEO_COMPLETE("com.facebook.ads.rewarded_video.completed"),
    REWARDED_VIDEO_ERROR("com.facebook.ads.rewarded_video.error"),
    REWARDED_VIDEO_AD_CLICK("com.facebook.ads.rewarded_video.ad_click"),
    REWARDED_VIDEO_IMPRESSION("com.facebook.ads.rewarded_video.ad_impression"),
    REWARDED_VIDEO_CLOSED("com.facebook.ads.rewarded_video.closed"),
    REWARD_SERVER_SUCCESS("com.facebook.ads.rewarded_video.server_reward_success"),
    REWARD_SERVER_FAILED("com.facebook.ads.rewarded_video.server_reward_failed");

    public final String h;

    i$f$b0(String event) {
        this.h = event;
    }

    /** The action of this event for the ad with the given unique id. */
    public String a(String uniqueId) {
        return h + ":" + uniqueId;
    }
}
