/*
 * Parameter annotation, kept at runtime, whose one string element can be read by reflection.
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
public @interface ParamEncoding {

  /**
   * Uses that omit encoding get the string "binary".
   */
  String encoding() default "binary";
}
