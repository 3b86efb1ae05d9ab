// Stand-in for the Audience Network SDK's video view: a VideoView whose state changes go out on the
// event bus, with plugins l that are attached (and, if views, shown over the video) when playback
// starts. k controls the player.
package com.facebook.ads.v.g0;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.facebook.ads.v.g0.i$b.b_2;
import com.facebook.ads.v.v.c_2;

import java.util.ArrayList;
import java.util.List;

public class i$f extends RelativeLayout {
    public final com.facebook.ads.v.v.d_2 bus = new com.facebook.ads.v.v.d_2();
    public final List<b_2> l = new ArrayList<>();
    public final List<b_2> attached = new ArrayList<>();
    public final Player k = new Player();
    public final VideoView video;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public i$i$i state = i$i$i.IDLE;
    public boolean fullScreen;
    public com.facebook.ads.v.g0.i$b.a startReason = com.facebook.ads.v.g0.i$b.a.NOT_STARTED;

    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (state == i$i$i.STARTED) {
                bus.b(new c_2("progress"));
                handler.postDelayed(this, 250);
            }
        }
    };

    public i$f(Context context) {
        super(context);
        video = new VideoView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(video, params);
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) { setState(i$i$i.PREPARED, new c_2("prepared")); }
        });
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) { setState(i$i$i.PLAYBACK_COMPLETED, new i$f$d()); }
        });
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setState(i$i$i.ERROR, new c_2("error"));
                return true;
            }
        });
    }

    public void setState(i$i$i newState, c_2 event) {
        state = newState;
        bus.b(event);
    }

    public com.facebook.ads.v.v.d_2 getEventBus() {
        return bus;
    }

    public i$i$i getState() {
        return state;
    }

    public Handler getStateHandler() {
        return handler;
    }

    public void setIsFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setVideoURI(String uri) {
        state = i$i$i.PREPARING;
        video.setVideoURI(Uri.parse(uri));
    }

    public int getDuration() {
        return Math.max(0, video.getDuration());
    }

    public int getCurrentPosition() {
        return Math.max(0, video.getCurrentPosition());
    }

    /** Attaches the new plugins and plays, once the video is prepared. */
    public void a(com.facebook.ads.v.g0.i$b.a reason) {
        startReason = reason;
        for (b_2 plugin : new ArrayList<>(l)) {
            if (!attached.contains(plugin)) {
                attached.add(plugin);
                if (plugin instanceof View && ((View) plugin).getParent() == null) {
                    addView((View) plugin);
                }
                plugin.a(this);
            }
        }
        if (state == i$i$i.PREPARED || state == i$i$i.PAUSED || state == i$i$i.PLAYBACK_COMPLETED) {
            video.start();
            setState(i$i$i.STARTED, new c_2("started"));
            handler.post(ticker);
        }
    }

    /** Detaches and drops the plugins. */
    public void b() {
        for (b_2 plugin : attached) {
            plugin.b(this);
        }
        attached.clear();
        l.clear();
    }

    /** Skips to the end. */
    public void c() {
        video.pause();
        setState(i$i$i.PLAYBACK_COMPLETED, new i$f$d());
    }

    /** Releases the player. */
    public void e() {
        handler.removeCallbacks(ticker);
        video.stopPlayback();
        state = i$i$i.IDLE;
    }

    /** Player controls. */
    public class Player {
        /** Pauses; userInitiated tells whether the user asked for it. */
        public void a(boolean userInitiated) {
            if (state == i$i$i.STARTED) {
                video.pause();
                setState(i$i$i.PAUSED, new c_2("paused"));
            }
        }

        /** Seeks to a position in ms. */
        public void a(int position) {
            video.seekTo(position);
        }

        /** Stops playback. */
        public void c() {
            handler.removeCallbacks(ticker);
            video.stopPlayback();
        }

        /** Whether the video's length is known, so a countdown can be shown. */
        public boolean d() {
            return getDuration() > 0;
        }

        /** Keeps the screen on while the video shows. */
        public void Y(boolean keepScreenOn) {
            setKeepScreenOn(keepScreenOn);
        }
    }
}
