/*
 * Switches a promo card between an expanded and a collapsed look by animating a fixed set of views
 * together. animateOut (300 ms) and animateOutInstant (0 ms) collapse the card: the icon and main
 * image shrink to 70%, the title and rating fade out, the call-to-action fades in, the card dims,
 * the shadow slides left, and the card plus any extra views move down by a computed offset.
 * animateIn returns all of these properties to their resting values over 300 ms. Visibility swaps
 * happen in listeners at the start and end of each set. disable() turns every later animate call
 * into a no-op.
 */
package com.my.target.core.ui.views.fspromo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class FSPromoAnimator {

    private final View mainImage;
    private final View iconImage;
    private final TextView titleView;
    private final TextView subtitleView;
    private final View ratingView;
    private final View shadowView;
    private final View ctaView;
    private final View cardView;

    /**
     * Pixel spacing used twice in the offset math: once subtracted from the card offset, and once
     * added on both sides of each scaled image when clamping. It stays 0 until setPadding is
     * called.
     */
    private int padding;
    /**
     * Set by disable(). Once true, animateIn and animateOutInternal return before building any
     * animator.
     */
    private boolean stopped;
    /**
     * Set by markCompleted(). It is read only when a collapse ends, and keeps the call-to-action
     * hidden in the no-subtitle case.
     */
    private boolean finished;

    public FSPromoAnimator(View mainImageView, View iconImageView, View ratingStarsView, TextView titleTextView, View ctaTextView, View cardViewTextView, View shadowTextView, TextView subtitleView) {
        mainImage = mainImageView;
        iconImage = iconImageView;
        ratingView = ratingStarsView;
        titleView = titleTextView;
        ctaView = ctaTextView;
        cardView = cardViewTextView;
        shadowView = shadowTextView;
        this.subtitleView = subtitleView;
    }

    /**
     * The static accessors let AnimateInListener reach the private views of a given animator.
     */
    public static TextView getTitleView(FSPromoAnimator animator) {
        return animator.titleView;
    }

    public static View getRatingView(FSPromoAnimator animator) {
        return animator.ratingView;
    }

    public static TextView getSubtitleView(FSPromoAnimator animator) {
        return animator.subtitleView;
    }

    public static View getCtaView(FSPromoAnimator animator) {
        return animator.ctaView;
    }

    public final void setPadding(int padding) {
        this.padding = padding;
    }

    public final void disable() {
        stopped = true;
    }

    public final void animateOut(View... additionViewArray) {
        animateOutInternal(300, additionViewArray);
    }

    private void animateOutInternal(int duration, View... additionViewArray) {
        if (stopped) {
            return;
        }

        // Width the main image loses when scaled to 0.7 from a left pivot, which is 30% of its
        // width. For example, width 400 gives 400 - 280 = 120, so the shadow slides left by 120.
        float translationStateWidth = mainImage.getWidth() - mainImage.getWidth() * 0.7f;
        float mainImagePivotX = 0;
        // Top-left pivot makes the main image shrink toward its top-left corner. The icon below
        // pivots at its top-right corner instead.
        mainImage.setPivotX(mainImagePivotX);

        float mainImagePivotY = 0;
        mainImage.setPivotY(mainImagePivotY);

        float iconImagePivotX = iconImage.getWidth();
        iconImage.setPivotX(iconImagePivotX);

        float iconImagePivotY = 0;
        iconImage.setPivotY(iconImagePivotY);

        int viewHeightWithoutTitle;
        // Height of the view that stands in for the title once collapsed: the subtitle if it has
        // text, otherwise the call-to-action.
        if (!TextUtils.isEmpty(subtitleView.getText().toString())) {
            viewHeightWithoutTitle = subtitleView.getHeight();
        } else {
            viewHeightWithoutTitle = ctaView.getHeight();
        }

        int titleHeight = titleView.getHeight() + ratingView.getHeight();
        int padding = this.padding;

        int cardTranslationStateY = titleHeight - viewHeightWithoutTitle - padding;
        if (cardTranslationStateY <= (mainImage.getHeight() - mainImage.getHeight() * 0.7f)) {
            cardTranslationStateY = (int) (mainImage.getHeight() - mainImage.getHeight() * 0.7f);
        }

        // Caps the offset so the card's remaining height still holds the scaled main image plus
        // padding on both sides. The icon cap is applied only when the main-image cap did not
        // trigger. Example: card 300, main image 200, padding 10 gives a cap of 300 - (20 + 140) =
        // 140.
        int mainImageScaledSpace = padding * 2 + (int) (mainImage.getHeight() * 0.7f);
        int iconImageScaledSpace = padding * 2 + (int) (iconImage.getHeight() * 0.7f);
        if (cardTranslationStateY > cardView.getHeight() - mainImageScaledSpace) {
            cardTranslationStateY = cardView.getHeight() - mainImageScaledSpace;
        } else if (cardTranslationStateY > cardView.getHeight() - iconImageScaledSpace) {
            cardTranslationStateY = cardView.getHeight() - iconImageScaledSpace;
        }

        // Each ofFloat call is given only an end value, so every property animates from its
        // current value. A collapse started partway through an expand continues from wherever the
        // views are.
        List<Animator> animatorList = new ArrayList<>();
        animatorList.add(ObjectAnimator.ofFloat(iconImage, View.SCALE_X, 0.7F));
        animatorList.add(ObjectAnimator.ofFloat(iconImage, View.SCALE_Y, 0.7F));
        animatorList.add(ObjectAnimator.ofFloat(mainImage, View.SCALE_X, 0.7F));
        animatorList.add(ObjectAnimator.ofFloat(mainImage, View.SCALE_Y, 0.7F));
        animatorList.add(ObjectAnimator.ofFloat(ratingView, View.ALPHA, 0.0F));
        animatorList.add(ObjectAnimator.ofFloat(titleView, View.ALPHA, 0.0F));
        animatorList.add(ObjectAnimator.ofFloat(ctaView, View.ALPHA, 1.0F));
        animatorList.add(ObjectAnimator.ofFloat(cardView, View.ALPHA, 0.6F));
        animatorList.add(ObjectAnimator.ofFloat(shadowView, View.TRANSLATION_X, -translationStateWidth));
        animatorList.add(ObjectAnimator.ofFloat(cardView, View.TRANSLATION_Y, cardTranslationStateY));

        // Views passed by the caller move down with the card by the same offset.
        for (View additionalView : additionViewArray) {
            animatorList.add(ObjectAnimator.ofFloat(additionalView, View.TRANSLATION_Y, cardTranslationStateY));
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Title and rating become invisible as soon as the collapse starts, while their
                // alpha animators are still running. An empty title keeps its current visibility.
                if (!TextUtils.isEmpty(titleView.getText().toString())) {
                    titleView.setVisibility(View.INVISIBLE);
                }
                ratingView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end, the subtitle is shown if it has text. Otherwise the call-to-action
                // is shown, unless markCompleted() has been called.
                if (TextUtils.isEmpty(subtitleView.getText().toString())) {
                    if (!finished) {
                        ctaView.setVisibility(View.VISIBLE);
                    }
                } else {
                    subtitleView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animatorSet.playTogether(animatorList);
        // The duration is 300 when called from animateOut and 0 when called from
        // animateOutInstant.
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public final void animateIn(View... animatedViewArray) {
        // Skipped after disable(), just like the collapse.
        if (stopped) {
            return;
        }

        // Mirrors the collapse targets: both images scale back to 1, title and rating return to
        // full alpha, the call-to-action fades to 0, the card becomes opaque, and all translations
        // return to 0.
        List<Animator> animatorList = new ArrayList<>();
        animatorList.add(ObjectAnimator.ofFloat(iconImage, View.SCALE_Y, 1.0F));
        animatorList.add(ObjectAnimator.ofFloat(iconImage, View.SCALE_X, 1.0F));
        animatorList.add(ObjectAnimator.ofFloat(mainImage, View.SCALE_Y, 1.0F));
        animatorList.add(ObjectAnimator.ofFloat(mainImage, View.SCALE_X, 1.0F));
        animatorList.add(ObjectAnimator.ofFloat(ratingView, View.ALPHA, 1.0F));
        animatorList.add(ObjectAnimator.ofFloat(titleView, View.ALPHA, 1.0F));
        animatorList.add(ObjectAnimator.ofFloat(ctaView, View.ALPHA, 0.0F));
        animatorList.add(ObjectAnimator.ofFloat(cardView, View.ALPHA, 1.0F));
        animatorList.add(ObjectAnimator.ofFloat(shadowView, View.TRANSLATION_X, 0.0F));
        animatorList.add(ObjectAnimator.ofFloat(cardView, View.TRANSLATION_Y, 0.0F));

        for (View animatedView : animatedViewArray) {
            animatorList.add(ObjectAnimator.ofFloat(animatedView, View.TRANSLATION_Y, 0.0F));
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        // The show/hide steps for the expand live in AnimateInListener rather than in an inline
        // listener.
        animatorSet.addListener(new AnimateInListener(this));
        animatorSet.setDuration(300L);
        animatorSet.start();
    }

    public final void animateOutInstant(View... additionViewArray) {
        animateOutInternal(0, additionViewArray);
    }

    public final void markCompleted() {
        finished = true;
    }
}
