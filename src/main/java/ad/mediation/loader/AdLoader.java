package ad.mediation.loader;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import ad.log.AdLog;
import ad.mediation.adapter.BannerAdapter;
import ad.mediation.adapter.MediationAdapter;
import ad.mediation.listener.MediationListener;
import ad.mediation.listener.ViewReadyListener;
import ad.mediation.listener.ViewShownListener;
import app.request.Keyword;
import app.request.RequestEntry;
import app.request.RequestList;

/**
 * The mediation waterfall: creates the adapter named by each entry's placement, in list order,
 * moves on to the next entry when one fails, and reports to the list's listener (options).
 */
public class AdLoader implements MediationAdapter.AdapterListener {

    public RequestList requestList;
    public MediationListener listener;
    /** The adapter now loading, or the one that filled. */
    public MediationAdapter adapter;
    /** The adapter that filled, kept by kind so the host can pause, resume and destroy it. */
    public BannerAdapter bannerAdapter;
    public MediationAdapter nativeAdapter;
    public View loadedAd;
    public int index;

    public AdLoader(Activity activity, RequestList requestList) {
        this.requestList = requestList;
        // With a null list the listener stays null, and loadAd ends without any callback.
        this.listener = requestList == null ? null : requestList.options;
        loadAd(activity);
    }

    /** Runs the waterfall again from its first entry. */
    public void loadAd(Activity activity) {
        // Starts at -1 so that the first ++index in loadNext reads entry 0.
        index = -1;
        loadNext(activity, new Keyword("AdLoader: empty request list"));
    }

    public void loadNext(Activity activity, Keyword lastError) {
        // An entry whose placement class cannot be created, or is not a MediationAdapter, is
        // logged and skipped. The first adapter created is loaded, and its result returns through
        // onAdLoaded or onAdFailed.
        while (requestList != null && ++index < requestList.size()) {
            RequestEntry entry = requestList.get(index);
            try {
                adapter = (MediationAdapter) Class.forName(entry.placement).getDeclaredConstructor().newInstance();
            } catch (Throwable t) {
                AdLog.getInstance().logError(t);
                continue;
            }
            adapter.load(activity, entry, this);
            return;
        }
        // The list is used up. The listener hears the last failure, or the empty-list message if
        // no adapter ran.
        adapter = null;
        if (listener != null) {
            listener.onFailure(activity, lastError);
        }
    }

    @Override
    public void onAdLoaded(Context context, View view) {
        loadedAd = view;
        // Any adapter that is not a banner is kept as nativeAdapter.
        if (adapter instanceof BannerAdapter) {
            bannerAdapter = (BannerAdapter) adapter;
        } else {
            nativeAdapter = adapter;
        }
        if (listener instanceof ViewReadyListener) {
            ((ViewReadyListener) listener).onViewReady(context, view);
        } else if (listener instanceof ViewShownListener) {
            ((ViewShownListener) listener).onViewShown(context, view);
        }
    }

    @Override
    public void onAdFailed(Activity activity, Keyword keyword) {
        AdLog.getInstance().logInfo(String.valueOf(keyword));
        // The failed adapter is destroyed before the next entry's adapter replaces it.
        if (adapter != null) {
            adapter.destroy(activity);
        }
        loadNext(activity, keyword);
    }

    /** The lists' listeners take a click as onDestroy, the end of the ad's life on this screen. */
    @Override
    public void onAdClicked(Context context) {
        if (listener != null) {
            listener.onDestroy(context);
        }
    }

    @Override
    public void onAdImpression(Context context) {
        AdLog.getInstance().logInfo("AdLoader:onAdImpression");
    }

    public void destroy(Activity activity) {
        if (adapter != null) {
            adapter.destroy(activity);
        }
        // Clearing the listener stops later adapter callbacks from reaching the host.
        // bannerAdapter and nativeAdapter are left as they are.
        listener = null;
        loadedAd = null;
    }
}
