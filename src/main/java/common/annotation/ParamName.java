/*
 * Runtime-retained parameter annotation that attaches one string to a parameter, for reading by
 * reflection.
 */
package common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ParamName {
  /**
   * Required: the annotation cannot be used without a value.
   */
  String value();
}
