/*
 * Drops clicks that come within 1000 ms of the last accepted click; dropped clicks don't restart
 * that window.
 */
package ui.base;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime = 0L;

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        long nowTime = calendar.getTimeInMillis();
        if (nowTime - lastClickTime > 1000) {
            lastClickTime = nowTime;
            onDebouncedClick(v);
        }
    }
}
