/*
 * Turns a request and its raw result string into either a Throwable or a value of the given class.
 */
package com.liulishuo.russell;

import com.liulishuo.russell.internal.Either;

public interface ResultFactory<A> {
	<T> Either<Throwable, T> toResult(A request, String result, Class<T> clazz);
}
