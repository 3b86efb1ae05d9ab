package app.model;

import android.content.Context;

/**
 * The native ad row.
 */
public class LayoutItem extends ViewItem {
    public LayoutItem(Context context) {
        // 2 tells the ad row apart from the other ViewItem rows.
        super(2);
    }
}
