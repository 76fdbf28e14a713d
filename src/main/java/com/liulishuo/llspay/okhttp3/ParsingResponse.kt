package com.liulishuo.llspay.okhttp3

import android.util.MalformedJsonException
import com.liulishuo.llspay.PaymentRequester
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import okhttp3.Response

/**
 * Decodes the body of response into clazz and hands the result to callback, whatever the HTTP
 * status: the server's error bodies carry their own code and error fields. A missing body is a
 * MalformedJsonException.
 */
internal fun <D, B> parsingResponse(
    response: Response,
    callback: (Either<Throwable, B>) -> Unit,
    decoderType: PaymentRequester<D>,
    decoder: D,
    clazz: Class<B>
) {
    val body = response.use { it.body?.string() }
    callback(if (body == null) Left(MalformedJsonException(response.toString())) else decoderType.requestResult(decoder, body, clazz))
}
