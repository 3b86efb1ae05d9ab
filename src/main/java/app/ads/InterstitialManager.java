/*
 * Base for singleton interstitial holders: destroy releases the loader's adapter and then calls
 * clearInstance, so the subclass also forgets its static instance.
 */
package app.ads;

import android.app.Activity;

import ad.mediation.loader.InterstitialLoader;

public abstract class InterstitialManager {

    public InterstitialLoader loader;
    public Listener listener;

    public interface Listener {

    }

    public abstract void clearInstance();

    public void destroy(Activity activity) {

        destroyAd(activity);
        clearInstance();
    }

    /**
     * Releases the loaded ad and its loader; the holder itself stays.
     */
    public void destroyAd(Activity activity) {

        if(loader != null) {
            if(loader.adapter != null)
                loader.adapter.destroy(activity);

            // loadedAd is cleared even when adapter is null.
            loader.loadedAd = null;
            loader = null;
        }
    }
}
