/*
 * Caches a typeface loaded from the app's assets behind a lazily created shared instance.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;

/**
 * keep common Fonts
 * to handle fonts more easily.
 */
public class FontManager {

    public Typeface typeface;
    public static FontManager instance;

    public static FontManager getInstance() {
        synchronized (FontManager.class) {
            synchronized (FontManager.class) {
                if (null == instance) {
                    instance = new FontManager();
                }
            }
        }
        return instance;
    }

    public Typeface dinTypeface;

    /**
     * Loads the font file from assets on the first call and returns the cached object afterwards,
     * so later calls ignore their context.
     */
    public Typeface getDinTypeface(Context context) {
        if (dinTypeface == null) {
            dinTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINEngschriftStd.ttf");
        }
        return dinTypeface;
    }
}
