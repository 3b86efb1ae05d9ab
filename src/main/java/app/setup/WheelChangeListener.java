/*
 * Wheel selection callback that keeps the owning AreaDialog's selectedIndex equal to the latest
 * chosen item, for the confirm handlers to read.
 */
package app.setup;

import cn.qqtheme.framework.widget.WheelView;

import kotlin.jvm.internal.Intrinsics;

public final class WheelChangeListener implements WheelView.OnItemSelectListener {
    public final AreaDialog owner;

    public WheelChangeListener(AreaDialog areaDialog) {
        this.owner = areaDialog;
    }

    @Override
    public final void onSelected(int i) {
        AreaDialog areaDialog = this.owner;
        Intrinsics.checkNotNullParameter(areaDialog, "this$0");
        areaDialog.selectedIndex = i;
    }
}
