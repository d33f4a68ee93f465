/*
 * Method annotation kept at runtime, so reflection can read the single string it holds.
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
public @interface MethodName {
  /**
   * The value may be left out; it defaults to the empty string.
   */
  String value() default "";
}
