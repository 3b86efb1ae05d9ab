package app.setup;

import cn.qqtheme.framework.widget.WheelView;

import g.v.c.j_2;

/**
 * Keeps the dialog's selectedIndex in step with the wheel position.
 */
public final class WheelChangeListener implements WheelView.d_2 {
    public final AreaDialog owner;

    public WheelChangeListener(AreaDialog areaDialog) {
        this.owner = areaDialog;
    }

    @Override
    public final void a(int i) {
        AreaDialog areaDialog = this.owner;
        j_2.f(areaDialog, "this$0");
        // The confirm handlers read this value when the dialog is confirmed.
        areaDialog.selectedIndex = i;
    }
}
