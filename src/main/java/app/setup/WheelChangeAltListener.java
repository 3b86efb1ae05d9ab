package app.setup;

import cn.qqtheme.framework.widget.WheelView;

import g.v.c.j_2;

/**
 * Same as WheelChangeListener; keeps selectedIndex in step with the wheel.
 */
public final class WheelChangeAltListener implements WheelView.d_2 {
    public final AreaDialog owner;

    public WheelChangeAltListener(AreaDialog areaDialog) {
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
