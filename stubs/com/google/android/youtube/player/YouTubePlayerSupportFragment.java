// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment. The real one binds to
// the YouTube app's player service; here initialize connects to YouTubeService, a stand-in for that
// service in this process, through the binder clients of player.internal.binder, and the fragment's
// view shows as text what the player does.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.youtube.player.internal.PlayerImpl;
import com.google.android.youtube.player.internal.YouTubeService;

import player.internal.binder.EmbeddedPlayer;
import player.internal.binder.ServiceInterface;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    public final YouTubeService service = new YouTubeService();

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        view.setText(service.state);
        service.view = view;
        return view;
    }

    /**
     * Calls the listener before returning and ignores the key; the real fragment checks the key
     * and reports asynchronously.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        try {
            EmbeddedPlayer player = new EmbeddedPlayer.Stub.Proxy(new ServiceInterface.Stub.Proxy(service).getService());
            listener.onInitializationSuccess(this, new PlayerImpl(player), false);
        } catch (RemoteException e) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.ERROR_CONNECTING_TO_SERVICE);
        }
    }
}
