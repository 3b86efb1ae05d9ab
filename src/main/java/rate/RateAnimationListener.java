/*
 * Ends the slide started by RateDialog.showResult when a first star is chosen. When the result
 * tip's slide ends, it hides the hint, shows the result text, and enables the rate button in teal,
 * the same end state as showResult's non-animated path.
 */
package rate;

import android.view.View;
import android.view.animation.Animation;

public class RateAnimationListener implements Animation.AnimationListener {
    public final RateDialog dialog;

    public RateAnimationListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        dialog.tipView.setVisibility(View.INVISIBLE);
        dialog.resultTip.setVisibility(View.VISIBLE);
        dialog.rateButton.setEnabled(true);
        dialog.rateButton.setTextColor(0XFF009688);
    }
}
