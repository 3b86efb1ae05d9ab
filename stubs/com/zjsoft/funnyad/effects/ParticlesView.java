// Stand-in for the funny-ad effects library (com.zjsoft.funnyad, not served): a view that runs its
// particle animators and draws their particles.
package com.zjsoft.funnyad.effects;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import sdk.ads.funny.effects.ParticleAnimator;

public class ParticlesView extends View {

    /** The particle animators, started by a(). */
    public List<ValueAnimator> a = new ArrayList<>();

    public ParticlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts every animator; each frame redraws the view. */
    public void a() {
        for (ValueAnimator animator : a) {
            animator.addUpdateListener(animation -> invalidate());
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ValueAnimator animator : a) {
            if (animator instanceof ParticleAnimator) {
                ((ParticleAnimator) animator).draw(canvas);
            }
        }
    }
}
