/*
 * Counts taps on a version label while the setting fragment is visible. The count is kept in the
 * fragment's requestCount, and when it reaches 10 an analytics event is sent. Taps made while the
 * fragment is hidden are ignored.
 */
package app.base;

import android.view.View;

import app.core.Analytics;

public final class VersionClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public VersionClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingFragment settingFragment = this.fragment;
        if (!settingFragment.isHidden()) {
            // The count lives on the fragment, not in this listener, so it carries over between
            // taps for as long as the fragment exists.
            int i3 = settingFragment.requestCount;
            settingFragment.requestCount = i3 + 1;
            // 版本号连续点击10次时记录事件并重新计数
            if (i3 + 1 >= 10) {
                Analytics.sendEvent(settingFragment.getContext(), "Setting", "点击版本号", "进入debug模式");
                settingFragment.requestCount = 0;
            }
        }
    }
}
