package com.facebook.ads.v.g0.i$b;

/** Whether the user started the video or it was started automatically */
public enum a {

  /** Not playing any video */
  NOT_STARTED,

  /** Started by the user */
  USER_STARTED,

  /** Started without the user */
  AUTO_STARTED,
}
