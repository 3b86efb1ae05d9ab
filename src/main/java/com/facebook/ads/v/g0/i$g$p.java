/*
 * A view that takes and releases audio focus as player events arrive. c() subscribes three
 * handlers and d() removes them. The i$f$m handler, field f, requests music-stream focus through
 * an i$g$q held in the weak reference c. The i$f$k handler (e), the i$f$e handler (d) and
 * detaching from the window abandon focus. Field d is distinct from the method d().
 */
package com.facebook.ads.v.g0;

import android.content.Context;
import android.media.AudioManager;

import com.facebook.ads.v.g0.i$b.c_2;

import java.lang.ref.WeakReference;

public class i$g$p extends c_2 implements AudioManager.OnAudioFocusChangeListener {

  public static final int b;

  static {
    b = 0;
  }

  public WeakReference<AudioManager.OnAudioFocusChangeListener> c = null;

  public i$g$p(final Context context) {
    super(context);
  }

  @Override
  public void c() {
    if (getVideoView() != null) {
      getVideoView()
          .getEventBus()
          .c(
              f,
              d,
              e
          );
    }
  }

  @Override
  public void d() {
    if (getVideoView() != null) {
      getVideoView()
          .getEventBus()
          .f(
              e,
              d,
              f
          );
    }
  }

  @Override
  public void onAudioFocusChange(int focusChange) {
    // Gain and Gain transient are OK
    if (getVideoView() != null && focusChange <= 0) {
      // Focus-loss codes are negative, so any loss calls k.a(false) on the video view. Gain codes
      // are positive and are left alone.
      getVideoView().k.a(false);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    // Stop listening to audio focus
    final AudioManager audioManager =
        (AudioManager) getContext()
            .getApplicationContext()
            .getSystemService(Context.AUDIO_SERVICE);
    // Passes the same listener that was requested, or null if none was ever created.
    audioManager.abandonAudioFocus(c == null ? null : c.get());

    super.onDetachedFromWindow();
  }

  public final i$f$e d = new i$f$e() {
    @Override
    public void b(com.facebook.ads.v.v.c_2 completeEvent) {
      final AudioManager audioManager =
          (AudioManager) getContext()
              .getApplicationContext()
              .getSystemService(Context.AUDIO_SERVICE);
      audioManager.abandonAudioFocus(i$g$p.this.c == null ? null : i$g$p.this.c.get());
    }
  };

  public final i$f$k e = new i$f$k() {
    @Override
    public void b(com.facebook.ads.v.v.c_2 thisEvent) {
      final AudioManager audioManager =
          (AudioManager) getContext()
              .getApplicationContext()
              .getSystemService(Context.AUDIO_SERVICE);
      audioManager.abandonAudioFocus(i$g$p.this.c == null ? null : i$g$p.this.c.get());
    }
  };

  public final i$f$m f = new i$f$m() {

    @Override
    public void b(com.facebook.ads.v.v.c_2 thisEvent) {
      // A new listener is made only when none exists or the reference has been cleared, so
      // repeated requests reuse the one already given to AudioManager.
      if (i$g$p.this.c == null || i$g$p.this.c.get() == null) {
        i$g$p.this.c = new WeakReference<AudioManager.OnAudioFocusChangeListener>(new i$g$q(i$g$p.this));
      }
      final AudioManager audioManager =
          (AudioManager) getContext()
              .getApplicationContext()
              .getSystemService(Context.AUDIO_SERVICE);
      audioManager.requestAudioFocus(
          i$g$p.this.c.get(), AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }
  };

}
