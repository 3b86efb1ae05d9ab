/*
 * Listener that FSPromoAnimator.animateIn attaches to its expand animation. When the animation
 * starts it hides the call-to-action and subtitle views. When it ends it shows the rating view,
 * and the title view too if the title has text. It reaches those private views through the
 * animator's static getters.
 */
package com.my.target.core.ui.views.fspromo;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;

public final class AnimateInListener implements Animator.AnimatorListener {

    private final FSPromoAnimator fsPromoAnimator;

    public AnimateInListener(FSPromoAnimator fsPromoAnimator) {
        this.fsPromoAnimator = fsPromoAnimator;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        FSPromoAnimator.getCtaView(fsPromoAnimator).setVisibility(View.INVISIBLE);
        FSPromoAnimator.getSubtitleView(fsPromoAnimator).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // A title with no text keeps whatever visibility it had, while the rating view is made
        // visible in every case.
        if (!TextUtils.isEmpty(FSPromoAnimator.getTitleView(fsPromoAnimator).getText().toString())) {
            FSPromoAnimator.getTitleView(fsPromoAnimator).setVisibility(View.VISIBLE);
        }
        FSPromoAnimator.getRatingView(fsPromoAnimator).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
