package com.liulishuo.lingoweb;

public interface ResultParser<T> {
    /**
     * Receives the raw params string sent from JavaScript, which may be null.
     */
    T parse(String result) throws Exception;
}
