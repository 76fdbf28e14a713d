/*
 * Turns a Retrofit HttpException into a NetError by parsing its error body, then answers whether
 * that error is a 404. Any other throwable, a missing response or body, or a body that fails to
 * parse yields null, and the not-found checks then report false.
 */
package com.liulishuo.supra.center.network

import com.liulishuo.supra.center.Logger
import com.liulishuo.supra.center.moshi.MoshiAdapters
import retrofit2.HttpException

val NetError.isNotFound: Boolean
    get() = this.statusCode?.let { it == 404 } == true

val Throwable.isNotFoundError: Boolean
    get() = this.toNetError()?.isNotFound == true

fun Throwable.toNetError(): NetError? {
    // The outer runCatching also turns failures while reading the error body into null.
    return runCatching {
        (this as? HttpException)?.let {
            it.response()?.let { response ->
                val errorBody = response.errorBody()?.string()
                val adapter = MoshiAdapters.adapter(NetError::class.java)
                errorBody?.let { json ->
                    runCatching { adapter.fromJson(json) }
                        .onFailure { error ->
                            Logger.logError(
                                "MoshiApply",
                                error,
                                "MoshiApply fromJson fail: $json"
                            )
                        }
                        .getOrNull()
                }?.also {
                    // the body carries no HTTP status, so take it from the response
                    it.statusCode = response.code()
                }
            }
        }
    }
        .getOrNull()
}
