/*
 * Runnable whose only job is to dismiss the setting fragment's progress dialog, so closing the
 * dialog can be posted for later.
 */
package app.base;

public final class PostRunnable implements Runnable {
    public final SettingFragment fragment;

    public PostRunnable(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void run() {
        SettingFragment settingFragment = this.fragment;
        settingFragment.dismissProgressDialog();
    }
}
