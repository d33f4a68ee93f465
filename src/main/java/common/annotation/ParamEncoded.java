/*
 * Parameter annotation kept at runtime, holding a required string and a flag that reflection can
 * read.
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
public @interface ParamEncoded {
  /**
   * No default, so every use must supply a value.
   */
  String value();
  /**
   * False unless set explicitly.
   */
  boolean encoded() default false;
}
