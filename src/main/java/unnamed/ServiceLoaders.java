package unnamed;

import h.a.p1.l;
import h.a.t;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class ServiceLoaders {
  /**
   * Returns a fixed one-element iterator instead of scanning service files. Any construction
   * failure is rethrown as ServiceConfigurationError.
   */
  public static Iterator loadDispatcherFactories() {
    try {
      return Arrays.asList(new l[]{new AndroidDispatcherFactory()}).iterator();
    } catch (Throwable e2) {
      throw new ServiceConfigurationError(e2.getMessage(), e2);
    }
  }

  /**
   * Same pattern as loadDispatcherFactories, for the single exception pre-handler.
   */
  public static Iterator loadExceptionHandlers() {
    try {
      return Arrays.asList(new t[]{new AndroidExceptionPreHandler()}).iterator();
    } catch (Throwable e2) {
      throw new ServiceConfigurationError(e2.getMessage(), e2);
    }
  }
}
