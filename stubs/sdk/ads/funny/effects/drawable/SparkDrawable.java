// Stand-in for the funny-ad effects library (not served): a spark particle, a small yellow dot.
package sdk.ads.funny.effects.drawable;

import android.app.Activity;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import sdk.ads.funny.effects.EffectConfig;

public class SparkDrawable extends ShapeDrawable {

    public SparkDrawable(Activity activity, EffectConfig config) {
        super(new OvalShape());
        getPaint().setColor(config.sparkColor);
        setIntrinsicWidth(config.sparkSize);
        setIntrinsicHeight(config.sparkSize);
    }
}
