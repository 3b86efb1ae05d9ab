/*
 * Places each shown ad view into the owning report fragment's native ad container, replacing
 * whatever the container held; the failure and destroy callbacks do nothing.
 */
package app.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.request.Keyword;
import ad.mediation.listener.ViewShownListener;

public class AdLoadListener implements ViewShownListener {

    public final ReportFragment owner;

    public AdLoadListener(ReportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onViewShown(Context context, View view) {
        LinearLayout container = this.owner.nativeAdContainer;
        // A null container means there is nowhere to show the view, so the view is dropped.
        if (container != null) {
            container.removeAllViews();
            this.owner.nativeAdContainer.addView(view);
        }
    }

    @Override
    public void onFailure(Context context, Keyword error) {
    }

    @Override
    public void onDestroy(Context context) {
    }
}
