/*
 * Base factory whose lookups return null, meaning "unsupported"; subclasses override them to
 * supply converters.
 */
package com.liulishuo.lingoweb;

import java.lang.reflect.Type;

public abstract class ConverterFactory {
    public Converter getToStringConverter(Type type) {
        return null;
    }

    public ResultParser getFromStringConverter(Type type) {
        return null;
    }
}
