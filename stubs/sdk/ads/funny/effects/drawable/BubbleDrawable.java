// Stand-in for the funny-ad effects library (not served): a bubble particle, a plain light circle.
package sdk.ads.funny.effects.drawable;

import android.app.Activity;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import sdk.ads.funny.effects.EffectConfig;

public class BubbleDrawable extends ShapeDrawable {

    public BubbleDrawable(Activity activity, EffectConfig config) {
        super(new OvalShape());
        getPaint().setColor(config.bubbleColor);
        setIntrinsicWidth(config.bubbleSize);
        setIntrinsicHeight(config.bubbleSize);
    }
}
