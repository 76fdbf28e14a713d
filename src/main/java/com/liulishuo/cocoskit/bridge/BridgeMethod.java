/*
 * Marks a method with one string value, kept for reading by reflection at run time.
 */
package com.liulishuo.cocoskit.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface BridgeMethod {
    String value();
}
