/*
 * Adds a callback that delivers a view once it is ready.
 */
package ad.mediation.listener;

import android.content.Context;
import android.view.View;

public interface ViewReadyListener extends MediationListener {

    void onViewReady(Context context, View view_ready);
}
