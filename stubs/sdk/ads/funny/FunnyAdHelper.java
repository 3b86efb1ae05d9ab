// Stand-in for the funny-ad library (not served): the overlay controller. It holds the overlay's
// views and loaders, closes the overlay after the 30 s fallback (message 1) or a tap once the card
// is in, and reports the hide to its listeners.
package sdk.ads.funny;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zjsoft.funnyad.effects.ParticlesView;

import ad.mediation.loader.AdLoader;

public class FunnyAdHelper {

    public Activity activity;
    public View rootView;
    public ParticlesView particlesView;
    public Drawable bubbleDrawable;
    public AdLoader cardAdLoader;
    public AdLoader plainAdLoader;
    public ShowListener showListener;
    public final HelperListener helperListener;
    public final Handler handler;

    public FunnyAdHelper(Activity activity, HelperListener helperListener) {
        this.activity = activity;
        this.helperListener = helperListener;
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1) {
                close(this.activity);
            }
            return true;
        });
    }

    public void onAdShown() {
        if (showListener != null) {
            showListener.onShown();
        }
    }

    public void close(Activity activity) {
        handler.removeMessages(1);
        if (particlesView != null) {
            for (ValueAnimator animator : particlesView.a) {
                animator.cancel();
            }
        }
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        for (AdLoader loader : new AdLoader[]{cardAdLoader, plainAdLoader}) {
            if (loader != null) {
                loader.destroy(activity);
            }
        }
        cardAdLoader = null;
        plainAdLoader = null;
        if (showListener != null) {
            showListener.onHide();
        }
        helperListener.onAdDisappeared();
    }

    public interface HelperListener {
        void onAdDisappeared();
    }

    public interface ShowListener {
        void onShown();

        void onHide();
    }
}
