package app.core;

import weightloss.loseweight.workout.fitness.ui.IndexActivity;
import weightloss.loseweight.workout.fitness.ui.SettingActivity;

/**
 * Holds the live settings and index screens so other code can reach them; the fields stay null
 * until something assigns them.
 */
public class ActivityHolder {
    public SettingActivity settingActivity;
    public IndexActivity indexActivity;

    public static ActivityHolder instance;

    /**
     * Lazily creates the single holder under a class lock, so concurrent first calls get the same
     * object.
     */
    public static ActivityHolder getInstance() {
        synchronized (ActivityHolder.class) {
            synchronized (ActivityHolder.class) {
                if (null == instance) {
                    instance = new ActivityHolder();
                }
            }
        }

        return instance;
    }

    /**
     * A main screen opens: the one held before it (started again from the player, the result page
     * or the settings) releases its ads and is finished, so one main screen stays.
     */
    public void onPageMain() {
        IndexActivity older = indexActivity;
        if (older != null) {
            older.destroyAds();
            older.finish();
        }
    }
}
