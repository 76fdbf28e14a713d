/*
 * Marks a type with a project name that stays readable by reflection at run time.
 */
package com.liulishuo.supra.center.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only types, not methods or fields, may carry it.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ProjectTarget {
    /** The project name. */
    String project();
}
