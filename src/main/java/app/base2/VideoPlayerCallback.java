/*
 * Ad-shown callback for ExerciseInfoActivity that shows the MixedNativeAd in nativeAdLayout, then
 * matches that layout's visibility to the exercise image container.
 */
package app.base2;

import android.view.View;
import android.widget.RelativeLayout;

import app.ads.AdManager;
import app.ads.MixedNativeAd;
import weightloss.loseweight.workout.fitness.ui.ExerciseInfoActivity;

public class VideoPlayerCallback implements AdManager.Listener {

    public final ExerciseInfoActivity activity;

    public VideoPlayerCallback(ExerciseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
        try {
            AdManager adManager = MixedNativeAd.getInstance();
            adManager.showAd(activity, activity.nativeAdLayout);
            RelativeLayout imageContainer = activity.imageContainer;
            // The ad layout stays visible only while the image container exists and is VISIBLE;
            // otherwise it is GONE, hidden behind the video view.
            if (imageContainer != null && imageContainer.getVisibility() == View.VISIBLE) {
                activity.nativeAdLayout.setVisibility(View.VISIBLE);
            } else {
                activity.nativeAdLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
