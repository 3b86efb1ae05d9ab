package com.facebook.ads.loader;

import com.facebook.ads.loader.response.AdResponse;

/**
 * Installs the event batch from a response and then ends the owner's load.
 */
public class PlacementLoadTask implements Runnable {
    public final AdLoader owner;
    public final AdResponse response;

    public PlacementLoadTask(AdLoader owner, AdResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        // A response lacking a batch or session is not installed; finishLoad runs either way.
        if (response.eventBatch != null && response.eventBatch.c != null) {
            this.owner.eventBatch = response.eventBatch;
        }
        AdLoader.finishLoad(this.owner);
    }
}
