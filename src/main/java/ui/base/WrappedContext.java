/*
 * Wraps a Context without overriding anything, delegating every call to it.
 */
package ui.base;

import android.content.Context;
import android.content.ContextWrapper;

public class WrappedContext extends ContextWrapper {
    public WrappedContext(Context context) {
        super(context);
    }
}
