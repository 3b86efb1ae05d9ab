/*
 * An audio focus listener that, on any focus loss (a negative code), calls k.a(false) on its
 * owner's video view if there is one.
 */
package com.facebook.ads.v.g0;

import android.media.AudioManager;

public class i$g$q implements AudioManager.OnAudioFocusChangeListener {
  public final i$g$p a;

  public i$g$q(final i$g$p owner) {
    this.a = owner;
  }

  @Override
  public void onAudioFocusChange(int focusChange) {
    // Gain and Gain transient are OK
    if (a.getVideoView() != null && focusChange <= 0) {
      a.getVideoView().k.a(false);
    }
  }
}
