/*
 * Requests a url for an activity, returning either a Throwable or a value of resultType.
 */
package com.liulishuo.llspay;

import com.liulishuo.llspay.internal.Either;

public interface PaymentRequester<A> {
    <T> Either<Throwable, T> requestResult(A activity,
                                           String url, Class<T> resultType);
}
