// Stand-in for the YouTube Android Player API's YouTubePlayer implementation: each call goes to the
// player service through the embedded-player binder client.
package com.google.android.youtube.player.internal;

import android.os.RemoteException;

import com.google.android.youtube.player.YouTubePlayer;

import player.internal.binder.EmbeddedPlayer;
import player.internal.binder.StateListenerImpl;

public final class PlayerImpl implements YouTubePlayer {

    public final EmbeddedPlayer embeddedPlayer;

    public PlayerImpl(EmbeddedPlayer embeddedPlayer) {
        this.embeddedPlayer = embeddedPlayer;
    }

    @Override
    public void loadVideo(String videoId) {
        try {
            embeddedPlayer.loadVideo(videoId);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void release() {
        try {
            embeddedPlayer.release();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        try {
            embeddedPlayer.setStateListener(new StateListenerImpl(listener));
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
