// Stand-in for the funny-ad effects library (not served): particle sizes and colours.
package sdk.ads.funny.effects;

import android.app.Activity;
import android.graphics.Color;

public class EffectConfig {

    public final int bubbleSize;
    public final int sparkSize;
    public final int bubbleColor = Color.argb(120, 187, 222, 251);
    public final int sparkColor = Color.rgb(255, 213, 79);

    public EffectConfig(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        bubbleSize = (int) (24 * density);
        sparkSize = (int) (6 * density);
    }
}
