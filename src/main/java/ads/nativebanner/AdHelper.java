/*
 * Static ad helpers with no instance state: four banner adapter class names, a Mobile Ads SDK
 * initializer guarded by a static flag, and a rewarded ad request.
 */
package ads.nativebanner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.google.android.gms.ads.MobileAds;

public class AdHelper {
    /**
     * Fully qualified names from getName(), fixed when AdHelper is loaded.
     */
    public static final String firstClassName = BaseBannerAdapter.class.getName();
    public static final String secondClassName = AdmobNativeBanner.class.getName();
    public static final String thirdClassName = ThirdBannerAdapter.class.getName();
    public static final String fourthClassName = FourthBannerAdapter.class.getName();

    /**
     * Set only after initialize returns normally, so a failed attempt leaves it false and the next
     * initSdk call tries again.
     */
    public static boolean sdkInitialized = false;

    public static void initSdk(Context context) {
        if (!sdkInitialized) {
            try {
                // Passes the application context, whatever kind of Context the caller gave.
                MobileAds.initialize(context.getApplicationContext());
                sdkInitialized = true;
            } catch (Throwable e) {
                // Throwable, Errors included, is only printed, so initSdk never throws to its
                // caller.
                e.printStackTrace();
            }
        }
    }

    public static RewardedAd loadAd(Context context){
        RewardedAd rewardedAd = null;
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new RewardedAdLoadCallback(){
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            }
        });
        return rewardedAd;
    }
}
