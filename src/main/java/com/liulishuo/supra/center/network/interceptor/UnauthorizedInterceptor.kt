/*
 * Passes each request on and, on a 401 answer, emits the request's url on unAuthSubject to its
 * subscribers.
 */
package com.liulishuo.supra.center.network.interceptor

import io.reactivex.subjects.PublishSubject
import okhttp3.Interceptor
import okhttp3.Response

/** Signals on unAuthSubject each 401 answer: the session's token is no longer accepted. */
class UnauthorizedInterceptor : Interceptor {
    val unAuthSubject: PublishSubject<Any> = PublishSubject.create()

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 401) {
            // A PublishSubject must not get onNext from several threads at once; the lock
            // serializes concurrent responses.
            synchronized(unAuthSubject) {
                unAuthSubject.onNext(response.request.url.toString())
            }
        }
        return response
    }
}
