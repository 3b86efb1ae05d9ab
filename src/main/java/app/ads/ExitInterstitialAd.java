/*
 * Keeps one lazily created instance of this InterstitialManager subclass; clearInstance, called
 * from destroy, drops the static reference so the next getInstance builds a fresh one.
 */
package app.ads;

public class ExitInterstitialAd extends InterstitialManager {

    public static ExitInterstitialAd instance = null;

    public static ExitInterstitialAd getInstance() {

        synchronized (ExitInterstitialAd.class) {

            if(instance == null)
                instance = new ExitInterstitialAd();

            return instance;
        }
    }

    @Override
    public void clearInstance() {

        instance = null;
    }
}
