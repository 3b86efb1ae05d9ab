/*
 * Reports whether the device screen is interactive by querying PowerManager. A null context or any
 * exception while querying yields true, so a failed query never makes the viewability check report
 * a non-interactive screen.
 */
package com.facebook.ads.v.d0.d;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.facebook.ads.util.AdLogger;

public class a {
  public static final String a = "a";

  public static boolean a(Context context) {
    if (context == null) {
      Log.v(a, "Invalid context in screen interactive check, assuming interactive.");
      return true;
    }
    try {
      PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
      // isInteractive exists only from API 20; earlier releases offer only isScreenOn.
      if (Build.VERSION.SDK_INT >= 20) {
        return pm.isInteractive();
      } else {
        return pm.isScreenOn();
      }
    } catch (Exception e) {
      Log.e(a, "Exception in screen interactive check, assuming interactive.", e);
      AdLogger.logException(e, context);
      // If we cannot check we assume the user can interact.
      return true;
    }
  }
}
