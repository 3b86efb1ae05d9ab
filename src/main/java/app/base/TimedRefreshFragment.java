/*
 * Base fragment that redraws a CircularCountdownView on a fixed period. A Timer task posts message
 * 5 to refreshHandler, and the handler invalidates progressView unless paused is set. startTimer
 * replaces any running timer, so only one runs at a time, and onDestroy cancels it. onAttach
 * stores the activity and applies the saved language.
 */
package app.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

import app.core.LanguageHelper;
import app.settings2.AppPrefs;
import app.workout.view.CircularCountdownView;

public abstract class TimedRefreshFragment extends BaseAdFragment {
    public Activity activity;
    public CircularCountdownView progressView;
    public Timer timer;
    public boolean paused = false;
    /**
     * Created when the fragment is constructed, so invalidate runs on that thread's looper and not
     * on the Timer's thread. Messages other than 5 are ignored.
     */
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what != 5) return;
            refreshProgress();
        }
    };

    public abstract void updateToolbar();

    public void refreshProgress() {
        if (progressView != null && !paused) {
            progressView.invalidate();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        LanguageHelper.setLanguage(activity, AppPrefs.getIntValue(activity, "langage_index", -1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * The period is 100 ms, or 30 ms when the cached current_status equals 1. The first tick fires
     * immediately, and nothing happens while the fragment is not added.
     */
    public void startTimer() {
        if (isAdded()) {
            int i = 100;
            if (this.timer == null) {
                this.timer = new Timer();
            } else {
                this.timer.cancel();
                this.timer = new Timer();
            }
            if (AppPrefs.getCacheInt(getContext(), "current_status", 0) == 1) {
                i = 30;
            }
            this.timer.schedule(new RefreshTask(), 0L, i);
        }
    }

    public class RefreshTask extends TimerTask {
        public RefreshTask() {
        }

        @Override
        public void run() {
            refreshHandler.sendEmptyMessage(5);
        }
    }
}
