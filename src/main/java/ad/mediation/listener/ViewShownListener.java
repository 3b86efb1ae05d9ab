/*
 * Adds a callback that delivers a view once it is shown.
 */
package ad.mediation.listener;

import android.content.Context;
import android.view.View;

public interface ViewShownListener extends MediationListener {

    void onViewShown(Context context, View view_shown);
}
