/*
 * Hands out fixed provider lists in place of a service-file lookup. The main dispatcher factory is
 * one AndroidDispatcherFactory, and the exception handler is one AndroidExceptionPreHandler.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class ServiceLoaders {
  /**
   * Each call builds a fresh one-element list. Any Throwable from construction is rethrown as
   * ServiceConfigurationError, the error java.util.ServiceLoader also raises for provider
   * failures.
   */
  public static Iterator loadDispatcherFactories() {
    try {
      return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
    } catch (Throwable e2) {
      throw new ServiceConfigurationError(e2.getMessage(), e2);
    }
  }

  public static Iterator loadExceptionHandlers() {
    try {
      return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
    } catch (Throwable e2) {
      throw new ServiceConfigurationError(e2.getMessage(), e2);
    }
  }
}
