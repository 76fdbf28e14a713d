/*
 * Renders a Java value as text for a JavaScript call expression.
 */
package com.liulishuo.lingoweb;

public interface Converter<T> {
    String convert(T value) throws Exception;
}
