package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import app.request.Keyword;
import app.request.RequestList;
import ad.mediation.listener.ViewShownListener;
import ad.mediation.loader.AdLoader;
import app.settings2.AppPrefs;

/**
 * Holds one loader and the container of the last shown ad; subclasses supply the request list
 * through createAdList.
 */
public abstract class AdManager {

    public AdLoader loader;
    public ViewGroup adContainer;
    public Listener listener;
    public ViewGroup pendingContainer;

    /**
     * Provides a capability to the creator to communicate various
     * ad related updates to the caller.
     */

    public interface Listener {

        void onAdShown();
    }

    /**
     * Triggered when the ad is available to be shown.
     */

    public ViewShownListener loadCallback = new ViewShownListener() {

        @Override
        public void onViewShown(Context context, View view) {
            // The shown view is kept as the container that showAd later moves into the caller's
            // layout.
            adContainer = (ViewGroup) view;

            if(listener != null)
                listener.onAdShown();
        }

        @Override
        public void onFailure(Context context, Keyword keyword) {

        }

        @Override
        public void onDestroy(Context context) {

        }
    };

    /**
     * Provides a mechanism for selecting and creating the list of ads.
     *
     * @param context current Context.
     * @param loadCallback callback to load the ad.
     * @return collection of ads.
     */

    public abstract RequestList createAdList(Context context, ViewShownListener loadCallback);

    /**
     * Starts the process of loading an ad.
     *
     * @param context current Context.
     */

    synchronized public void load(Activity context) {

        // Does nothing while a loader exists, so repeated calls never start a second load until
        // destroy or showAd clears it.
        if(loader == null && context != null) {

            // When "remove_ads" is set, no loader is created, so showAd has nothing to display.
            boolean remove_ads = AppPrefs.getBooleanValue(context, "remove_ads", false);
            if(remove_ads)
                return;

            //छोटी स्क्रीन पर विज्ञापन दिखाने से बचें।

            Resources resources = context.getResources();
            int width = resources.getDisplayMetrics().widthPixels;
            int height = resources.getDisplayMetrics().heightPixels;

            // Screens under 480 by 800 pixels never load ads; showAd applies the same limit.
            if(width < 480 || height < 800)
                return;

            RequestList list = createAdList(context, loadCallback);
            loader = new AdLoader(context, list);
        }
    }

    /**
     * Triggers the display of an ad at the given container.
     *
     * @param context current Context.
     * @param container layout to embed the ad into.
     * @return true if the ad is shown, else false.
     */

    public boolean showAd(Activity context, ViewGroup container) {

        //छोटी स्क्रीन में विज्ञापन छिपाएं।

        Resources resources = context.getResources();
        int width = resources.getDisplayMetrics().widthPixels;
        int height = resources.getDisplayMetrics().heightPixels;

        if(width < 480 || height < 800)
            return false;

        // A pending container with content replaces the current one, and the old loader is torn
        // down so a fresh load can start.
        if(pendingContainer != null && pendingContainer.getChildCount() > 0) {

            if(loader != null) {
                if (loader.adapter != null) {
                    loader.adapter.destroy(context);
                    loader.loadedAd = null;
                }

                loader = null;
            }

            adContainer = pendingContainer;
            pendingContainer = null;
        }

        if(adContainer != null && adContainer.getChildCount() > 0) {

            container.removeAllViews();
            // The ad view must be detached from its previous parent before addView, which throws
            // if the view already has a parent.
            ViewGroup parent = (ViewGroup) adContainer.getParent();

            if(parent != null)
                parent.removeAllViews();

            container.addView(adContainer);
            adContainer.setVisibility(View.VISIBLE);

            long time = System.currentTimeMillis();
            return true;
        }

        return false;
    }

    /**
     * Used to clean up the resources being used by the ad adapter.
     */

    public void destroy(Activity activity) {

        // Releases the adapter and clears listener and containers; the instance can be loaded
        // again afterwards.
        if(loader != null) {
            if(loader.adapter != null) {
                loader.adapter.destroy(activity);
                loader.loadedAd = null;
            }

            loader = null;
        }

        listener = null;
        adContainer = null;
        pendingContainer = null;
    }
}
