/*
 * Shared singleton dialog button handler whose onClick does nothing, used where an action slot
 * must be filled.
 */
package app.setup;

import android.content.DialogInterface;

public final class DialogDismissClick implements DialogInterface.OnClickListener {
    public static final DialogDismissClick INSTANCE = new DialogDismissClick();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
