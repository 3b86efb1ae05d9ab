/*
 * Puts loaded banner views into a BaseActivity2's adLayout; failures and destroy callbacks need no
 * handling here.
 */
package app.base2;

import android.content.Context;
import android.view.View;

import ad.mediation.listener.ViewReadyListener;
import app.request.Keyword;

public class AdLayoutListener implements ViewReadyListener {
    public final BaseActivity2 activity;

    public AdLayoutListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Context context, Keyword keyword) {

    }

    @Override
    public void onViewReady(Context context, View view) {
        // A null view leaves whatever banner is already shown in place.
        if (view != null) {
            // Clearing first means a newly delivered view replaces the old banner instead of
            // stacking beside it; adLayout is set in onResume before the loader that calls back
            // here is built.
            this.activity.adLayout.removeAllViews();
            this.activity.adLayout.addView(view);
        }
    }

    @Override
    public void onDestroy(Context context) {

    }
}
