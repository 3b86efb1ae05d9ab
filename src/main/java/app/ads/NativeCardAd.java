/*
 * Singleton AdManager that requests native card ads using a small or regular exercise layout,
 * chosen by TimeUtils.isSmallScreen. Two thirdClassName entries, orders "h" and "r", each carry
 * that layout_id in a Bundle and are then ordered by the native flow. load adds its own
 * screen-size gate before calling the shared one, and applyCoverStyle adjusts a rendered ad's
 * cover image.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.request.RequestData;
import app.request.RequestEntry;
import app.request.RequestList;
import ad.mediation.listener.ViewShownListener;
import ads.nativebanner.AdHelper;
import app.util.TimeUtils;
import weightloss.loseweight.workout.fitness.R;

public class NativeCardAd extends AdManager {

    public static NativeCardAd instance = null;

    public static NativeCardAd getInstance() {

        synchronized (NativeCardAd.class) {

            synchronized (NativeCardAd.class) {

                if(instance == null)
                    instance = new NativeCardAd();

                return instance;
            }
        }
    }

    @Override
    public RequestList createAdList(Context context, ViewShownListener loadCallback) {

        int layout_id;
        // Chosen each time the list is built, which AdManager.load does only while loader is null.
        boolean is_small = TimeUtils.isSmallScreen(context);

        if(is_small)
            layout_id = R.layout.ad_native_card_exercise_small;
        else
            layout_id = R.layout.ad_native_card_exercise;

        RequestList ads = new RequestList(loadCallback);
        Bundle facebook_bundle;

        Bundle ad_bundle = new Bundle();
        ad_bundle.putInt("layout_id", layout_id);
        // Each entry gets its own Bundle rather than sharing one, so changing one entry's extras
        // cannot affect the other.
        ads.add(new RequestEntry(AdHelper.thirdClassName, "h", new RequestData("ca-app-pub-XXXXXXXXXXXXXXXX/1111111111", ad_bundle)));

        ad_bundle = new Bundle();
        ad_bundle.putInt("layout_id", layout_id);
        ads.add(new RequestEntry(AdHelper.thirdClassName, "r", new RequestData("ca-app-pub-XXXXXXXXXXXXXXXX/2222222222", ad_bundle)));

        facebook_bundle = new Bundle();
        facebook_bundle.putInt("layout_id", layout_id);

        AdSelector selector = new AdSelector();
        selector.sortNativeAds(context, ads);

        return ads;
    }

    @Override
    synchronized public void load(Activity context) {

        Resources resources = context.getResources();
        int width = resources.getDisplayMetrics().widthPixels;
        int height = resources.getDisplayMetrics().heightPixels;

        // A display under 480 px wide or under 800 px tall returns before super.load, so no
        // preference is read and no list is built; for example 720x1280 passes, but 480x780 does
        // not.
        if(width < 480 || height < 800)
            return;

        super.load(context);
    }

    public final void applyCoverStyle(View view) {

        try {
            if(view != null) {

                // A view without an ad_cover_imageview child is left unchanged, and any exception
                // is printed and swallowed.
                ImageView imageView = view.findViewById(R.id.ad_cover_imageview);

                if(imageView != null) {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    // getDimension returns pixels as a float and the cast truncates it, so 180.75
                    // becomes 180.
                    int height = (int) view.getResources().getDimension(R.dimen.ad_cover_height);

                    layoutParams.height = height;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
        }

        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
