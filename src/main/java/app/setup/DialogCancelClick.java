/*
 * Shared singleton dialog button handler with an empty onClick, for places where a listener is
 * needed but no action is.
 */
package app.setup;

import android.content.DialogInterface;

public final class DialogCancelClick implements DialogInterface.OnClickListener {
    public static final DialogCancelClick INSTANCE = new DialogCancelClick();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
