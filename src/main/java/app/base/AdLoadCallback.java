/*
 * Listener handed to AdManager: once an ad is shown it reveals the rest screen's native ad area,
 * fills it through the NativeCardAd singleton and tells the fragment the ad is visible.
 */
package app.base;

import android.view.View;

import app.ads.AdManager;
import app.ads.NativeCardAd;

public class AdLoadCallback implements AdManager.Listener {
    public final RestFragment fragment;

    public AdLoadCallback(RestFragment restFragment) {
        this.fragment = restFragment;
    }

    @Override
    public void onAdShown() {
        try {
            // The callback can arrive after the fragment is detached; nothing is touched then, and
            // any exception is only printed.
            if (this.fragment.isAdded()) {
                this.fragment.nativeAdLayout.setVisibility(View.VISIBLE);
                NativeCardAd.getInstance().showAd(this.fragment.activity3, this.fragment.nativeAdLayout);
                this.fragment.updateAdVisibility(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
