/*
 * Dialog button handler that passes the AreaDialog's selectedIndex to the AreaSelectListener given
 * at construction. The index is read at click time, so it is whatever a wheel listener last wrote.
 * A null listener makes the click do nothing.
 */
package app.setup;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class AreaDialogConfirm implements DialogInterface.OnClickListener {
    public final AreaDialog.AreaSelectListener listener;
    public final AreaDialog owner;

    public AreaDialogConfirm(AreaDialog.AreaSelectListener areaSelectListener, AreaDialog areaDialog) {
        this.listener = areaSelectListener;
        this.owner = areaDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AreaDialog.AreaSelectListener areaSelectListener = this.listener;
        AreaDialog areaDialog = this.owner;
        Intrinsics.checkNotNullParameter(areaDialog, "this$0");
        if (areaSelectListener != null) {
            areaSelectListener.onAreaSelected(areaDialog.selectedIndex);
        }
    }
}
