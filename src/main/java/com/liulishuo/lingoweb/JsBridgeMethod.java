/*
 * Method annotation that requires a string value and is kept at run time, so reflection can find
 * marked methods and read it.
 */
package com.liulishuo.lingoweb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * this annotation defines js bridge methods
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsBridgeMethod {
    String value();
}
