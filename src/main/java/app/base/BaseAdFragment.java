/*
 * Base fragment that loads a mediated banner ad into the layout's ad_layout container and ties the
 * ad adapters to the fragment lifecycle. loadAd builds a two-entry request list, has AdSelector
 * order it and hands it to an AdLoader kept in adHelper. onPause, onResume and onDestroy then
 * pause, resume and destroy the loader's adapters. Each lifecycle callback also reports an event
 * named after the subclass's getLogTag.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.AdSelector;
import app.core.EventReporter;
import app.base2.AdPlacement;
import app.settings2.AppPrefs;
import app.settings2.SettingsHolder;
import app.request.Keyword;
import app.request.RequestData;
import app.request.RequestEntry;
import app.request.RequestList;
import ad.mediation.listener.ViewReadyListener;
import ad.mediation.loader.AdLoader;
import ads.nativebanner.AdHelper;

import weightloss.loseweight.workout.fitness.R;

/**
 * Subclasses supply only getLogTag, and they call loadAd themselves once their root view exists.
 */
public abstract class BaseAdFragment extends Fragment {

    /**
     * Null until loadAd succeeds and null again after onDestroy, so a loader is built only when
     * none is held.
     */
    public AdLoader adHelper;

    public LinearLayout adLayout;

    public BaseAdFragment() {
        super();
    }

    public BaseAdFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public abstract String getLogTag();

    /**
     * Does nothing for a null activity or when the remove_ads preference is true. A second call
     * while adHelper is set is also ignored.
     */
    public void loadAd(Activity context, View rootView, AdPlacement adPlacement){
        if (context == null) {
            return;
        }

        if (!AppPrefs.getBooleanValue(context, "remove_ads", false)) {
            if (this.adHelper == null) {
                if (rootView != null) {
                    // findViewById returns null when the layout has no ad_layout view, which sends
                    // the ad view to adPlacement instead.
                    this.adLayout = (LinearLayout) rootView.findViewById(R.id.ad_layout);
                }
                ViewReadyListener listener = new ViewReadyListener() {
                    @Override
                    public void onViewReady(Context viewContext, View adView) {
                        if (adView != null) {
                            LinearLayout layout = BaseAdFragment.this.adLayout;
                            if (layout != null) {
                                // Earlier ad views are removed first, so the container holds at
                                // most one ad.
                                layout.removeAllViews();
                                BaseAdFragment.this.adLayout.addView(adView);
                            } else {
                                // no ad container in this layout, hand the view to the caller
                                adPlacement.accept(adView);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Context viewContext, Keyword error) {
                    }

                    @Override
                    public void onDestroy(Context viewContext) {
                    }
                };
                // The listener travels inside the request list, so the AdLoader reports the ready
                // view back through it.
                RequestList requestList = new RequestList(listener);
                String adType = AdHelper.secondClassName;
                RequestData highRequest = new RequestData("ca-app-pub-0000000000000000/0000000000");
                // Both entries use the same ad type and differ only in their tag and request data.
                requestList.add(new RequestEntry(adType, "h", highRequest));
                RequestData regularRequest = new RequestData("ca-app-pub-0000000000000000/1111111111");
                requestList.add(new RequestEntry(adType, "r", regularRequest));
                // The entries are reordered before the loader is created, so the loader receives
                // them in the selector's order.
                new AdSelector().sortBannerAds(getContext(), requestList);
                this.adHelper = new AdLoader(context, requestList);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The event name is the log tag joined with a dash, for example
        // "WorkOutTabFragment-onCreate".
        EventReporter.getInstance().reportEvent(getLogTag() + "-" + "onCreate");

        try{
            // Stores the concrete class name in the shared SettingsHolder. Any exception is
            // printed and creation carries on.
            SettingsHolder.getInstance().secondText = this.getClass().getSimpleName();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        Log.e("Fragment", "onDestroy");
        // Both adapters are destroyed with the host activity, and the loader's request list is
        // dropped before the reference is cleared.
        if (this.adHelper != null) {
            FragmentActivity activity = this.getActivity();
            if (this.adHelper.bannerAdapter != null) {
                this.adHelper.bannerAdapter.destroy(activity);
            }
            if (this.adHelper.nativeAdapter != null) {
                this.adHelper.nativeAdapter.destroy(activity);
            }
            this.adHelper.requestList = null;
            this.adHelper = null;
        }
        super.onDestroy();

        EventReporter.getInstance().reportEvent(getLogTag() + "-" + "onDestroy");
    }

    @Override
    public void onPause() {
        // The banner adapter is paused before the fragment's own pause and resumed before its own
        // resume.
        if (this.adHelper != null && this.adHelper.bannerAdapter != null) {
            this.adHelper.bannerAdapter.pause();
        }
        super.onPause();

        EventReporter.getInstance().reportEvent(getLogTag() + "-" + "onPause");
    }

    @Override
    public void onResume() {
        if (this.adHelper != null && this.adHelper.bannerAdapter != null) {
            this.adHelper.bannerAdapter.resume();
        }
        super.onResume();

        EventReporter.getInstance().reportEvent(getLogTag() + "-" + "onResume");
    }
}
