package ad.mediation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.request.RequestEntry;
import app.request.Keyword;

/**
 * One ad network format; load reports every outcome through the given listener rather than by
 * return value.
 */
public abstract class MediationAdapter {

    /**
     * Public monitor that callers can synchronize on; nothing in this class locks it.
     */
    public Object lock = new Object();

    public abstract void load(Activity activity, RequestEntry entry, AdapterListener adapterListener);

    public abstract void destroy(Activity activity);

    /**
     * Told by a network's listener that a shown ad was closed; full-screen formats pass it on.
     */
    public void onAdDismissed(Object mediationAd) {
    }

    public interface AdapterListener {

        void onAdLoaded(Context context, View view);

        void onAdFailed(Activity activity, Keyword keyword);

        void onAdClicked(Context context);

        void onAdImpression(Context context);
    }
}
