package com.facebook.ads.v.e0;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
  // viewability state of the check
  public c_2 a;
  // visible fraction of the view
  public float b;
  // additional report data
  public Map<String, String> c;

  /**
   * A null map is replaced by an empty one, so c is never null and callers may putAll it directly.
   */
  public b_2(c_2 viewabilityState, float viewableFraction, Map<String, String> map) {
    this.a = viewabilityState;
    this.b = viewableFraction;
    if (map != null) {
      this.c = map;
    } else {
      this.c = new HashMap<>();
    }
  }

  /**
   * Only IS_VIEWABLE counts; every other state, including UNKNOWN, is not viewable.
   */
  public boolean a() {
    return (this.a == c_2.IS_VIEWABLE);
  }
}
