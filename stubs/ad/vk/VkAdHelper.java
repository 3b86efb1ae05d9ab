// Stand-in for the VK (myTarget) network's slot adapters: the myTarget ad API is not served and the
// network is not rebuilt. One adapter serves each VK slot: it fills the request with a plain local ad
// view (no network) through the mediation callbacks; an empty slot id fails.
package ad.vk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import ad.mediation.adapter.BannerAdapter;
import app.request.Keyword;
import app.request.RequestEntry;

public class VkAdHelper {

    public static String bannerId = SlotAdapter.class.getName();
    public static String nativeId = SlotAdapter.class.getName();
    public static String interstitialId = SlotAdapter.class.getName();

    public static class SlotAdapter extends BannerAdapter {

        private FrameLayout adView;

        @Override
        public void load(Activity activity, RequestEntry entry, AdapterListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (entry.request == null || entry.request.key.isEmpty()) {
                    listener.onAdFailed(activity, new Keyword("VK: empty slot id"));
                    return;
                }
                TextView text = new TextView(activity);
                text.setText("Ad");
                text.setGravity(Gravity.CENTER);
                text.setTextColor(Color.BLACK);
                text.setBackgroundColor(Color.LTGRAY);
                adView = new FrameLayout(activity);
                adView.addView(text);
                adView.setOnClickListener(v -> listener.onAdClicked(activity));
                listener.onAdLoaded(activity, adView);
            });
        }

        @Override
        public void resume() {
        }

        @Override
        public void pause() {
        }

        @Override
        public void destroy(Activity activity) {
            adView = null;
        }
    }
}
