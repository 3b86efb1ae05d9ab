// Stand-in for the YouTube Android Player API's state-listener binder: it holds the app's listener,
// to which PlayerStateListener.Stub hands the states that the player reports.
package player.internal.binder;

import com.google.android.youtube.player.YouTubePlayer;

public class StateListenerImpl extends PlayerStateListener.Stub {

    public final YouTubePlayer.PlayerStateChangeListener listener;

    public StateListenerImpl(YouTubePlayer.PlayerStateChangeListener listener) {
        this.listener = listener;
    }
}
