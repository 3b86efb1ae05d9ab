package ad.mediation.adapter;

import android.app.Activity;

import ad.mediation.listener.LifecycleListener;

/**
 * Formats shown on demand, which can be asked whether they are ready and valid first.
 */
public abstract class ToggleAdapter extends MediationAdapter {

    public abstract boolean isReady();

    public abstract boolean isValid();

    /**
     * Shows the loaded ad over the activity; the listener, when given, hears onResume as it opens
     * and onPause as it closes.
     */
    public abstract void show(Activity activity, LifecycleListener listener);
}
