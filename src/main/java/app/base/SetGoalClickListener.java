/*
 * While the fragment is attached, a click copies its scrollOffset and scrollPosition into the
 * WorkoutSettings fields warmUpTime and exerciseTime. It then sends an analytics event and opens
 * SetGoalActivity for a result with request code 10. ScrollPositionListener fills those two
 * values.
 */
package app.base;

import android.content.Intent;
import android.view.View;

import app.core.Analytics;
import app.settings2.WorkoutSettings;
import weightloss.loseweight.workout.fitness.ui.setup.SetGoalActivity;

public class SetGoalClickListener implements View.OnClickListener {
    public final WorkoutTabFragment fragment;

    public SetGoalClickListener(WorkoutTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isAdded()) {
            WorkoutSettings.getInstance(fragment.getContext()).warmUpTime = fragment.scrollOffset;
            WorkoutSettings.getInstance(fragment.getContext()).exerciseTime = fragment.scrollPosition;

            Analytics.sendEvent(fragment.getContext(), "点击首页设置目标按钮", "", "");
            Intent intent = new Intent(fragment.getContext(), SetGoalActivity.class);
            fragment.startActivityForResult(intent, 10);
        }
    }
}
