// Stand-in for the funny-ad library (not served): once the card's entry animation ends, a tap on
// the overlay closes it.
package sdk.ads.funny;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class FunnyAnimatorListener extends AnimatorListenerAdapter {

    private final FunnyAdHelper helper;

    public FunnyAnimatorListener(FunnyAdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (helper.rootView != null) {
            helper.rootView.setOnClickListener(v -> helper.close(helper.activity));
        }
    }
}
