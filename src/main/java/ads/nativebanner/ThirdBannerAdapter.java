package ads.nativebanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAd;

import weightloss.loseweight.workout.fitness.R;

/**
 * AdMob native card (native slots, "a-n" keys of the native order): the native banner's views in
 * the layout given by extras "layout_id", plus the ad's main image in ad_cover_imageview.
 */
public class ThirdBannerAdapter extends AdmobNativeBanner {

    @Override
    public synchronized View createNativeAdView(Context context, int layoutId, NativeAd nativeAd) {
        View root = super.createNativeAdView(context, layoutId, nativeAd);
        // If the layout has no cover view, only the base native views are filled.
        ImageView cover = root == null ? null : (ImageView) root.findViewById(R.id.ad_cover_imageview);
        // Only the first image is used. An ad with no images leaves the cover as the layout sets
        // it.
        if (cover != null && !nativeAd.getImages().isEmpty()) {
            cover.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }
        return root;
    }
}
