/*
 * Annotation for methods that carries one string value, kept at runtime so reflection can read it.
 */
package common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodAlias {

  /**
   * Callers may omit the value; it then defaults to the empty string.
   */
  String value() default "";
}
