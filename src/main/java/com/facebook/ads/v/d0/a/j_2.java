/*
 * Switches a view's window between default and immersive full-screen modes, and hides the system
 * bars again after the user reveals them. b records the mode and toggles two translucent window
 * flags through a. It then either calls c(false) to hide the bars or clears all system UI flags.
 * When a visibility change turns bit 2 off, c(true) lays out without hiding and schedules e, which
 * calls c(false) two seconds later. a only edits window flags once field c has been assigned.
 */
package com.facebook.ads.v.d0.a;

import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class j_2 implements View.OnSystemUiVisibilityChangeListener {
    /**
     * Last reported visibility, kept so the next callback can XOR out the bits that changed.
     */
    public int b_5;
    public Window c;
    public c_2 d = c_2.DEFAULT;
    /**
     * A single instance, so that removeCallbacks can cancel a rehide still waiting to run.
     */
    public final Runnable e = new Runnable() {
        @Override
        public void run() {
            c(false);
        }
    };
    public final View a;

    public enum c_2 {
        DEFAULT,
        FULL_SCREEN
    }

    public j_2(View view) {
        this.a = view;
        view.setOnSystemUiVisibilityChangeListener(this);
    }

    public final void a(int flag, boolean enable) {
        if (this.c != null) {
            WindowManager.LayoutParams attributes = this.c.getAttributes();
            // flag ^ -1 is ~flag, so disabling clears only those bits: flags 0x04000001 with flag
            // 0x04000000 disabled gives 0x00000001.
            attributes.flags = enable ? flag | attributes.flags : (flag ^ -1) & attributes.flags;
            this.c.setAttributes(attributes);
        }
    }

    public void b(c_2 mode) {
        this.d = mode;
        switch (mode) {
            case FULL_SCREEN:
                // translucent status and navigation bars
                a(67108864, true);
                a(134217728, true);
                // Hides the bars at once when full screen is entered.
                c(false);
                return;
            default:
                a(67108864, false);
                a(134217728, false);
                // 0 clears every system UI flag and shows the bars.
                this.a.setSystemUiVisibility(0);
                return;
        }
    }

    public final void c(boolean barsShown) {
        // In DEFAULT mode this returns early, so an e run that fires after full screen ends
        // changes nothing.
        if (c_2.DEFAULT.equals(this.d)) {
            return;
        }
        // immersive layout flags; the hiding flags are added unless the bars were just shown
        int i;
        if (barsShown) {
            i = 3840;
        } else {
            // 3847 is 3840 plus the bits 1, 2 and 4.
            i = 3847;
        }
        Handler handler = this.a.getHandler();
        // getHandler is null when the view is detached; then no rehide is scheduled, but the flags
        // below are still applied.
        if (handler != null && barsShown) {
            // Removing first keeps at most one rehide pending, so repeated reveals restart the
            // two-second wait.
            handler.removeCallbacks(this.e);
            handler.postDelayed(this.e, 2000);
        }
        this.a.setSystemUiVisibility(i);
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        int changed = this.b_5 ^ visibility;
        this.b_5 = visibility;
        // Only bit 2 going from set to clear counts as a reveal; every other change is ignored.
        if ((changed & 2) != 0) {
            if ((visibility & 2) == 0) {
                c(true);
            }
        }
    }
}
