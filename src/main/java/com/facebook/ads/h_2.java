/*
 * Media kinds; l.a requests only NONE from its AdLoader.
 */
package com.facebook.ads;

import java.util.EnumSet;

public enum h_2 {
  NONE,
  ICON,
  IMAGE,
  VIDEO;

  static {
    EnumSet.allOf(h_2.class);
  }
}
