/*
 * Adds resume and pause callbacks to the failure and destroy callbacks.
 */
package ad.mediation.listener;

import android.content.Context;

public interface LifecycleListener extends MediationListener {

    void onResume(Context context);

    void onPause(Context context);
}
