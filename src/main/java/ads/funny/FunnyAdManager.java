/*
 * Builds and shows the full-screen "funny" ad overlay; subclasses supply the ad request lists and
 * the finish callback. showAd runs only while no helper is active. It creates a FunnyAdHelper,
 * inflates the funny_ad layout into the given parent and starts two endlessly looping particle
 * animators. It then posts a delayed message 1 and picks one loader from the funny_ads_type config
 * value. The helper's disappear event reaches notifyAdCallback. adHelper is cleared by closeAd or
 * by the helper's onHide, so the next showAd builds a new screen.
 */
package ads.funny;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zjsoft.funnyad.effects.ParticlesView;

import sdk.ads.funny.FunnyAdHelper;
import sdk.ads.funny.effects.EffectConfig;
import sdk.ads.funny.effects.ParticleAnimator;
import sdk.ads.funny.effects.drawable.BubbleDrawable;
import sdk.ads.funny.effects.drawable.SparkDrawable;
import ad.log.AdLog;
import app.request.RequestList;
import ad.mediation.loader.AdLoader;
import LocaleUtilsPackage.LocaleUtils;
import app.util.TimeUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import weightloss.loseweight.workout.fitness.R;

public abstract class FunnyAdManager {

    /**
     * Non-null while an ad screen is active; showAd does nothing while it is set.
     */
    public FunnyAdHelper adHelper;
    public Context context;

    public void showAd(Activity activity, FrameLayout parent) {
        if(adHelper == null) {
            FunnyAdHelper helper = new FunnyAdHelper(activity, new FunnyAdHelper.HelperListener() {
                @Override
                public void onAdDisappeared() {
                    notifyAdCallback();
                }
            });
            adHelper = helper;
            helper.showListener =
                    new FunnyAdHelper.ShowListener() {
                        @Override
                        public void onShown() {}

                        @Override
                        public void onHide() {
                            // Clearing here lets a later showAd build a new helper after the
                            // screen hides itself.
                            adHelper = null;
                        }
                    };

            View rootView = helper.rootView;
            // Inflates and attaches only when the helper has no root view yet or that view is
            // detached from any parent.
            if (rootView == null || rootView.getParent() == null) {
                LayoutInflater inflater = LayoutInflater.from(helper.activity);
                // Stays 0 unless the config JSON parses and holds funny_ads_type.
                int adsType = 0;
                View view = helper.rootView = inflater.inflate(R.layout.funny_ad, null, false);
                Activity layoutActivity = helper.activity;
                // A width of 0 or more would be converted from dp to pixels; -1 passes through
                // unchanged, and -1 is MATCH_PARENT, as is the height (int) -1.0F, so the overlay
                // fills the parent.
                float width = -1;
                parent.addView(view, new FrameLayout.LayoutParams(
                        (int) (width >= 0.0F ? TimeUtils.dpToPx(layoutActivity, width) : width), (int) -1.0F));
                helper.particlesView = (ParticlesView) helper.rootView.findViewById(R.id.effects_view);
                ParticlesView particlesView = helper.particlesView;
                ArrayList<ValueAnimator> animators = new ArrayList<>();
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // Both animators share these full-display pixel bounds and the one anti-aliased
                // paint.
                Rect bounds = new Rect(0, 0, helper.activity.getResources().getDisplayMetrics().widthPixels,
                        helper.activity.getResources().getDisplayMetrics().heightPixels);
                EffectConfig config = new EffectConfig(helper.activity);
                helper.bubbleDrawable = new BubbleDrawable(helper.activity, config);
                ValueAnimator bubbleAnimator = new ParticleAnimator(helper.bubbleDrawable, bounds, paint);
                // INFINITE with RESTART keeps each particle animator looping from its start until
                // stopped.
                bubbleAnimator.setRepeatCount(ValueAnimator.INFINITE);
                bubbleAnimator.setRepeatMode(ValueAnimator.RESTART);
                animators.add(bubbleAnimator);
                ValueAnimator sparkAnimator = new ParticleAnimator(new SparkDrawable(helper.activity, config), bounds, paint);
                sparkAnimator.setRepeatCount(ValueAnimator.INFINITE);
                sparkAnimator.setRepeatMode(ValueAnimator.RESTART);
                animators.add(sparkAnimator);
                particlesView.a.addAll(animators);
                helper.particlesView.a();
                // message 1 is removed again once a card ad is shown
                Handler handler = helper.handler;
                // Delay is 30000 ms, 30 s; the card listener removes this message when a card view
                // is shown within that time.
                handler.sendEmptyMessageDelayed(1, 30000);
                Activity adActivity = helper.activity;
                // The config read and the check-then-create of the loaders run under the helper's
                // monitor.
                synchronized (helper) {
                    String adConfig = LocaleUtils.getConfigJson(adActivity);
                    // An empty config skips parsing; a parse error or a missing key leaves type 0.
                    // With {"funny_ads_type":1} a plain loader is built from buildSecondaryAd.
                    if (!adConfig.equals("")) {
                        try {
                            adsType = new JSONObject(adConfig).optInt("funny_ads_type", 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // type 0 loads the card ad, any other type the plain ad
                    if (adsType == 0) {
                        if (helper.cardAdLoader == null && helper.activity != null) {
                            AdLog.getInstance().logInfo("FunnyAds loadCardAd");
                            helper.cardAdLoader = new AdLoader(helper.activity, buildPrimaryAd());
                        }
                    } else if (helper.plainAdLoader == null && adActivity != null) {
                        helper.plainAdLoader = new AdLoader(adActivity, buildSecondaryAd());
                    }
                }
            }
        }
    }

    /**
     * Called from the helper's onAdDisappeared.
     */
    public abstract void notifyAdCallback();

    /**
     * Returns false when no screen is active; otherwise closes the helper with the given activity,
     * clears it and returns true.
     */
    public boolean closeAd(Activity activity) {
        if (null == adHelper) {
            return false;
        }
        adHelper.close(activity);
        adHelper = null;
        return true;
    }

    public abstract RequestList buildPrimaryAd();
    public abstract RequestList buildSecondaryAd();
}
