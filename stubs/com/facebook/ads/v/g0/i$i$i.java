// Stand-in for the Audience Network SDK's video player states; i$g$c0 reads their order.
package com.facebook.ads.v.g0;

public enum i$i$i {
    IDLE,
    PREPARING,
    PREPARED,
    STARTED,
    PAUSED,
    ERROR,
    PLAYBACK_COMPLETED
}
