/*
 * Base callbacks: a failure with a Keyword reason, and a destroy.
 */
package ad.mediation.listener;

import android.content.Context;

import app.request.Keyword;

public interface MediationListener {

    void onFailure(Context context, Keyword keyword);

    void onDestroy(Context context);
}
