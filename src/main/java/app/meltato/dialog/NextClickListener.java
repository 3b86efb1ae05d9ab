/*
 * Validates the dialog's weight and then its height when next is clicked. The values are passed to
 * the listener, and the keyboards hidden, only when both pass. A failure shows a toast for the bad
 * field and logs the failure. The height is not read at all once the weight fails.
 */
package app.meltato.dialog;

import android.view.View;
import android.widget.Toast;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventReporter;

import weightloss.loseweight.workout.fitness.R;

public class NextClickListener implements View.OnClickListener {

    public final WeightHeightDialog dialog;

    public NextClickListener(WeightHeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        double weight = dialog.readWeightField();
        // The weight is read in kilograms, so the limits are 20 kg and 997.9 kg (44.09 lb and
        // 2200 lb).
        double min = 20.0;
        double max = 997.9;
        // A negative value skips the range check, so only non-negative input outside range is
        // rejected. Weight is checked first: min 20.0, max 997.9, both allowed. Example: 20.0
        // passes, 19.9 fails.
        if (Double.compare(weight, 0.0) >= 0
                && (Double.compare(weight, min) < 0 || Double.compare(weight, max) > 0)) {
            Toast.makeText(dialog.activity.getApplicationContext(), R.string.rp_weight_invalid, Toast.LENGTH_SHORT)
                    .show();

            EventReporter.reportEvent(dialog.activity, "身高体重输入对话框", "点击NEXT", "失败-体重输入不合法");
            EventReporter.reportEvent(dialog.activity, "体检单", "体重输入", "失败-不合法");
        } else {
            // Height bounds are 20 to 400 inclusive, in whatever units readHeight returns. For
            // example, 400 passes and 400.1 fails, and a negative reading skips the check just as
            // it does for weight.
            final double height = dialog.readHeight();
            min = 20;
            max = 400;
            if (Double.compare(height, 0.0) >= 0
                    && (Double.compare(height, min) < 0 || Double.compare(height, max) > 0)) {
                Toast.makeText(dialog.activity.getApplicationContext(), R.string.rp_height_invalid, Toast.LENGTH_SHORT)
                        .show();
                EventReporter.reportEvent(dialog.activity, "身高体重输入对话框", "点击NEXT", "失败-身高输入不合法");
                EventReporter.reportEvent(dialog.activity, "体检单", "身高输入", "失败-不合法");

            } else {
                EventReporter.reportEvent(dialog.activity, "体检单", "体重输入", "成功");
                EventReporter.reportEvent(dialog.activity, "体检单", "身高输入", "成功");

                EventReporter.reportEvent(dialog.activity, "身高体重输入对话框", "点击NEXT", "成功");
                AnalyticsTracker.getInstance().logEvent("身高体重输入对话框-点击NEXT");

                // Both values go out exactly as read. Without a listener they are dropped, yet the
                // success events above are still logged.
                if (dialog.listener != null) {
                    dialog.listener.onValuesChanged(weight, height);
                }

                // Keyboards are hidden only on success, so a failed check leaves the user where
                // they were to correct the input.
                dialog.hideKeyboards();
            }

        }

    }
}
