// Stand-in for the Audience Network SDK's card of a full-screen ad: l is its skip delay in seconds.
package com.facebook.ads.rewardedvideo;

import java.io.Serializable;

public class q implements Serializable {
    public int l;
}
