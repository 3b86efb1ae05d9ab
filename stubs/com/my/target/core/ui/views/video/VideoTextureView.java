// Stand-in for the myTarget SDK class VideoTextureView (the SDK is not served): the video player. No
// video is decoded here (a device's player is not rebuilt); the view keeps the player's state, which
// the promo views read: 0 idle, 2 paused, 3 playing, 4 completed, 5 stopped.
package com.my.target.core.ui.views.video;

import android.content.Context;
import android.view.TextureView;

import com.my.target.nativeads.models.VideoData;

public class VideoTextureView extends TextureView {
    public static final int STATE_IDLE = 0, STATE_PAUSED = 2, STATE_PLAYING = 3, STATE_COMPLETED = 4, STATE_STOPPED = 5;

    private VideoData videoData;
    private int state = STATE_IDLE;

    public VideoTextureView(Context context) {
        super(context);
    }

    /** Nothing is decoded, so the listener hears no events. */
    public void setVideoListener(VideoListener videoListener) {
    }

    /** Opens the video; it plays at once when asked to. */
    public void startVideo(VideoData videoData, boolean play) {
        this.videoData = videoData;
        state = play ? STATE_PLAYING : STATE_PAUSED;
    }

    /** Plays the video last opened, reopening it after a release. */
    public void play() {
        if (videoData != null) {
            state = STATE_PLAYING;
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            state = STATE_PAUSED;
        }
    }

    public void stop() {
        state = STATE_STOPPED;
    }

    public void stopVideo(boolean pausedByUser) {
        state = pausedByUser ? STATE_PAUSED : STATE_STOPPED;
    }

    public void release() {
        state = STATE_IDLE;
    }

    public int getState() {
        return state;
    }

    /** The player's event listener of the ad that shows the video. */
    public interface VideoListener {
    }
}
