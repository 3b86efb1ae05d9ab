package ad.mediation.loader;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import ad.mediation.adapter.ToggleAdapter;
import ad.mediation.listener.LifecycleListener;
import app.request.RequestList;

/**
 * The waterfall for full-screen formats: the adapter that fills is kept as mediationAd and shown on
 * demand; its listener hears onResume when the ad opens and onPause when it closes.
 */
public class InterstitialLoader extends AdLoader {

    public ToggleAdapter mediationAd;

    public InterstitialLoader(Activity activity, RequestList requestList) {
        // The waterfall starts inside super(), so onAdLoaded can run before this body. mediationAd
        // has no initializer, so a value set then is not overwritten.
        super(activity, requestList);
    }

    @Override
    public void onAdLoaded(Context context, View view) {
        // Set before super.onAdLoaded, so a listener that calls show as soon as it hears of the
        // load finds the ad.
        if (adapter instanceof ToggleAdapter) {
            mediationAd = (ToggleAdapter) adapter;
        }
        super.onAdLoaded(context, view);
    }

    /** Shows the loaded ad; false when none is ready. */
    public boolean show(Activity activity) {
        if (mediationAd == null || !mediationAd.isValid() || !mediationAd.isReady()) {
            return false;
        }
        // The listener gets onResume and onPause only if it implements LifecycleListener.
        mediationAd.show(activity, listener instanceof LifecycleListener ? (LifecycleListener) listener : null);
        return true;
    }
}
