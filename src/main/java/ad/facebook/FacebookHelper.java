/*
 * Checks whether any of three listed packages is installed and caches the answer in a static
 * tri-state field. It also exposes four adapter class names as string constants.
 */
package ad.facebook;

import android.content.Context;

import LocaleUtilsPackage.LocaleUtils;

public class FacebookHelper {

    // 0 = not checked yet, 1 = a Facebook app is installed, -1 = none installed
    public static int installState = 0;
    public static final String BANNER_ADAPTER = FanBannerAdapter.class.getName();
    public static final String NATIVE_ADAPTER = NativeFanAdapter.class.getName();
    public static final String INTERSTITIAL_ADAPTER = InterstitialFanAdapter.class.getName();
    // The interstitial order's "f-i" keys name the FAN interstitial.
    public static final String REWARD_ADAPTER = ad.mediation.facebook.FacebookInterstitial.class.getName();

    /**
     * The first call runs up to three isAppInstalled checks, stopping at the first hit, and stores
     * 1 or -1. Later calls only read installState, so a package installed afterwards goes unseen
     * unless installState is set back to 0.
     */
    public static boolean isFacebookInstalled(Context context) {
        if (installState == 0) {
            if (LocaleUtils.isAppInstalled(context, "com.facebook.katana") || LocaleUtils.isAppInstalled(context, "com.facebook.orca") || LocaleUtils.isAppInstalled(context, "com.instagram.android")) {
                installState = 1;
            } else {
                installState = -1;
            }
        }
        return installState == 1;
    }
}
