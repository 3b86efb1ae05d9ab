/*
 * Binds each reminder row. The radio button mirrors the item's selected flag. The text shows the
 * formatted time, or on the last row the reminder alert string.
 */
package app.dialog.picker;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import app.model.TimeValue;
import ui.adapter.ViewHolder;
import ui.adapter.ViewHolderAdapter;

import weightloss.loseweight.workout.fitness.R;

public class ReminderAdapter extends ViewHolderAdapter {

    public final ReminderManager manager;
    public final Context hostContext;

    public ReminderAdapter(ReminderManager manager, Context context, List reminders, int layoutId, Context hostContext) {
        super(context, reminders, layoutId);
        this.manager = manager;
        this.hostContext = hostContext;
    }

    @Override
    public void bind(ViewHolder holder, Object data, int position) {
        TimeValue item = (TimeValue) data;
        ((RadioButton) holder.findView(R.id.rb)).setChecked(item.selected);
        // The last entry of ReminderManager's list is the empty TimeValue, so it gets a string
        // resource instead of a formatted time. position must therefore index that same list.
        if (position == this.manager.reminders.size() - 1) {
            String alert = this.hostContext.getString(R.string.btn_reminder_alert);
            TextView tv = ((TextView) holder.findView(R.id.tv_time));
            if (!TextUtils.isEmpty(alert)) {
                tv.setText(alert);
                return;
            }
            tv.setText("");
            return;
        }
        // An empty formatted time clears the text instead of leaving whatever the reused view last
        // held.
        String timeString = ((TimeValue) data).format(false);
        TextView tv = ((TextView) holder.findView(R.id.tv_time));
        if (!TextUtils.isEmpty(timeString)) {
            tv.setText(timeString);
            return;
        }
        tv.setText("");
    }
}
