package com.liulishuo.russell;

/**
 * Serializes data of any type T into a string, with params of type A passed alongside.
 */
public interface Encoder<A> {
    <T> String encode(A params, T data);
}
