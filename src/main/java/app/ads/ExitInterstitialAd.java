package app.ads;

/**
 * Clearing the static instance lets destroy drop the singleton.
 */
public class ExitInterstitialAd extends InterstitialManager {

    public static ExitInterstitialAd instance = null;

    @Override
    public void clearInstance() {

        instance = null;
    }
}
