/*
 * Turns a parsed response, either a typed LLSPayResponse or a raw map, into Left on a
 * server-reported error and Right otherwise. Coded errors are checked before plain error strings.
 */
package com.liulishuo.llspay.network

import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right

fun <A : LLSPayResponse> A.verifyResponse(): Either<Throwable, A> {
    return if (code != null || error_code != null) {
        // code wins over error_code; if only error_code is set, for example 42, the exception code
        // is "42".
        Left(LLSPayRemoteException(code ?: error_code?.toString().orEmpty(), details, metadata, service))
    } else if (error != null) {
        Left(LLSPayRemoteError(error))
    } else {
        Right(this)
    }
}

fun Map<String, *>.verifyMap(): Either<Throwable, Map<String, *>> {
    // The map form reads "code" before "error_code" and uses each value's toString, so a code of
    // any type counts.
    val code = this["code"]?.toString() ?: this["error_code"]?.toString()
    val error = this["error"]?.toString()

    return if (code != null) {
        // A metadata value that is not a map becomes null through as? and does not throw.
        @Suppress("UNCHECKED_CAST")
        Left(LLSPayRemoteException(code, this["details"]?.toString(), this["metadata"] as? Map<String, Any>, this["service"]?.toString()))
    } else if (error != null) {
        Left(LLSPayRemoteError(error))
    } else {
        Right(this)
    }
}
