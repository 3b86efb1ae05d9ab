package app.base;

import android.content.Intent;
import android.view.View;

/**
 * Sends a broadcast with command 16 to the countdown service and marks the fragment paused.
 */
public class CountdownBroadcastClickListener implements View.OnClickListener {
    public final ExerciseIntroFragment fragment;

    public CountdownBroadcastClickListener(ExerciseIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks after detach are ignored so activity2 is not used on a dead fragment.
        if (!fragment.isAdded()) return;
        fragment.paused = true;
        Intent intent = new Intent("com.workouthome.workouthome.countdownservice.receiver");
        intent.putExtra("command", 16);
        fragment.activity2.sendBroadcast(intent);
    }
}
