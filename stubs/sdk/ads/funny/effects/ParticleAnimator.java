// Stand-in for the funny-ad effects library (not served): moves one particle from the bottom of its
// bounds to the top, at a random column, once per run.
package sdk.ads.funny.effects;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.Random;

public class ParticleAnimator extends ValueAnimator {

    private final Drawable drawable;
    private final Rect bounds;
    private final Paint paint;
    private final Random random = new Random();
    private int x;

    public ParticleAnimator(Drawable drawable, Rect bounds, Paint paint) {
        this.drawable = drawable;
        this.bounds = bounds;
        this.paint = paint;
        setFloatValues(0f, 1f);
        setDuration(3000);
        x = random.nextInt(Math.max(1, bounds.width()));
        addUpdateListener(animation -> {
            if (animation.getAnimatedFraction() == 0f) {
                x = random.nextInt(Math.max(1, bounds.width()));
            }
        });
    }

    public void draw(Canvas canvas) {
        int size = drawable.getIntrinsicWidth();
        int y = (int) (bounds.bottom - getAnimatedFraction() * (bounds.height() + size));
        drawable.setBounds(x, y, x + size, y + size);
        drawable.setAlpha(paint.getAlpha());
        drawable.draw(canvas);
    }
}
