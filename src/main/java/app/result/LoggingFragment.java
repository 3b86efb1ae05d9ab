/*
 * Logs each fragment lifecycle step to AnalyticsTracker as the page name, a hyphen and the step: a
 * page named "Result" logs "Result-onResume". Every override calls super first and then logs.
 */
package app.result;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.analytics2.AnalyticsTracker;

public abstract class LoggingFragment extends Fragment {

    /**
     * Also called from onCreate, before any view exists; a null return is logged as
     * "null-onCreate".
     */
    public abstract String getPageName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance().logEvent(getPageName() + "-onCreate");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.getInstance().logEvent(getPageName() + "-onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().logEvent(getPageName() + "-onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsTracker.getInstance().logEvent(getPageName() + "-onDestroy");
    }
}
