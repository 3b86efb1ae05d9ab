/*
 * Supplies the card-style native ad for the funny ad screen and places each delivered ad view into
 * that screen. buildPrimaryAd returns a request list whose listener takes the view, puts it into
 * the card layout inside the helper's root view and cancels the helper's pending 30-second
 * message. It then pops the cover image, fades and slides the card's container in, and calls
 * helper.onAdShown. Every delivered view also sends a load-time event measured from when this
 * manager was constructed. No secondary request list is built.
 */
package ads.funny;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.ads.AdSelector;
import app.core.Analytics;

import sdk.ads.funny.FunnyAdHelper;
import sdk.ads.funny.FunnyAnimatorListener;
import app.request.Keyword;
import app.request.RequestData;
import app.request.RequestEntry;
import app.request.RequestList;
import ad.mediation.listener.ViewShownListener;
import ads.nativebanner.AdHelper;

import weightloss.loseweight.workout.fitness.R;

public class CardAdManager extends FunnyAdManager {

    /**
     * Hides FunnyAdManager.context, so this class's own code reads this field while the inherited
     * field stays unset for card managers.
     */
    public final Context context;
    /**
     * Set in the constructor; each delivered view reports the milliseconds elapsed since then.
     */
    public long createTime = 0;

    public AdCallback callback;
    public CardAdManager(Context context, AdCallback callback) {
        this.context = context;
        this.callback = callback;
        createTime = System.currentTimeMillis();
    }

    @Override
    public void notifyAdCallback() {
        if (null != callback) {
            callback.onAdFinished();
        }
    }

    @Override
    public RequestList buildPrimaryAd() {
        // build ad
        RequestList requests = null;

        requests = new RequestList(new ViewShownListener() {
            @Override
            public void onViewShown(Context context, final View view) {
                // adHelper is cleared by closeAd and by the helper's onHide, so a view that
                // arrives after the screen is gone is not attached, though the load-time event
                // still goes out.
                FunnyAdHelper helper = CardAdManager.this.adHelper;
                if (null != helper) {
                    // The found view is cast to CardView and held as a FrameLayout, which CardView
                    // extends.
                    FrameLayout adLayout = (CardView) helper.rootView.findViewById(R.id.native_ad_layout);
                    if (adLayout != null) {
                        try {
                            Log.d("FunnyAd", "Show card ad.");
                            // Cancels the delayed message 1 that showAd posts 30000 ms ahead,
                            // since a card view has now arrived.
                            helper.handler.removeMessages(1);
                            // Clearing first makes a later view replace the earlier one instead of
                            // stacking beside it.
                            adLayout.removeAllViews();
                            adLayout.addView(view);
                            if (!adLayout.isShown()) {
                                adLayout.setVisibility(View.VISIBLE);
                            }
                            ImageView coverView = (ImageView) helper.rootView.findViewById(R.id.ad_cover_imageview);
                            if (coverView != null) {
                                // Grows the cover from 1.0 to 1.2 times its size about its centre
                                // in 50 ms; setFillAfter keeps it at 1.2 once the animation ends.
                                ScaleAnimation scale = new ScaleAnimation(1.0F, 1.2F, 1.0F, 1.2F,
                                        Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                                scale.setDuration(50L);
                                scale.setFillAfter(true);
                                scale.setInterpolator(new AccelerateDecelerateInterpolator());
                                coverView.startAnimation(scale);
                            }
                            // fade the card in while sliding it down from above the window
                            AnimatorSet set = new AnimatorSet();
                            // The parent container is what moves. It starts at -(measured height +
                            // window y): with height 400 at y 200 it starts at -600, fully above
                            // the window, and ends at 0.
                            View container = (View) adLayout.getParent();
                            int[] location = new int[2];
                            adLayout.getLocationInWindow(location);
                            set.play(ObjectAnimator.ofFloat(container, "alpha", 0.0F, 1.0F))
                                    .with(ObjectAnimator.ofFloat(container, "translationY",
                                            -(container.getMeasuredHeight() + location[1]), 0.0F));
                            set.setDuration(300L);
                            set.setInterpolator(new AccelerateDecelerateInterpolator());
                            set.addListener(new FunnyAnimatorListener(helper));
                            set.start();
                            // Runs right after start() returns, while the 300 ms fade and slide
                            // are still in progress.
                            helper.onAdShown();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Here context is the listener's parameter, not the field; the value is elapsed
                // milliseconds as text, e.g. "2500".
                Analytics.sendEvent(context, "funny Ad 加载时间", "Result", "" + (System.currentTimeMillis() - createTime));
            }

            @Override
            public void onFailure(Context context, Keyword data) {
                // A failed load is only logged; no callback fires and the helper keeps waiting.
                Log.e("ad_log", data.toString());
            }

            @Override
            public void onDestroy(Context context) {

            }
        });

        // Both entries use the same class name and differ only by key, "h" or "r"; the list goes
        // through AdSelector.sortNativeAds with this manager's context before it is returned.
        String className = AdHelper.thirdClassName;
        requests.add(new RequestEntry(className, "h",
                new RequestData("YOUR_ADMOB_UNIT_ID_H")));
        requests.add(new RequestEntry(className, "r",
                new RequestData("YOUR_ADMOB_UNIT_ID_R")));
        new AdSelector().sortNativeAds(context, requests);

        return requests;
    }

    @Override
    public RequestList buildSecondaryAd() {
        // showAd calls this only when funny_ads_type is non-zero.
        return null;
    }
}
