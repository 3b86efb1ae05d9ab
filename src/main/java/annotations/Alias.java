package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Alias name of a field or method, with optional alternate names.
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Alias {

  // Extra names that are accepted besides value; empty by default.
  String[] alternate() default {};

  // Primary name for the annotated field or method.
  String value();
}
