/*
 * Runnable that releases the given request from its owner and then finishes the load, in that
 * order.
 */
package com.facebook.ads.loader;

import com.facebook.ads.loader.rewardedvideo.AdAdapter;

public class LoadCompleteTask implements Runnable {
    public final AdAdapter request;
    public final AdLoader owner;

    public LoadCompleteTask(AdLoader owner, AdAdapter request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        AdLoader.releaseRequest(this.owner, this.request);
        AdLoader.finishLoad(this.owner);
    }
}
