/*
 * Decodes a JSON string into the requested class with the given Gson and returns the outcome as an
 * Either instead of throwing.
 */
package com.liulishuo.llspay.gson

import android.util.MalformedJsonException
import com.google.gson.Gson
import com.liulishuo.llspay.PaymentRequester
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right

object GsonDecoder : PaymentRequester<Gson> {
  override fun <T> requestResult(gson: Gson, input: String, clazz: Class<T>): Either<Throwable, T> =
    try {
      val result = gson.fromJson(input, clazz)
      when (result) {
        // A null decode result counts as a failure, with the raw input kept in the exception.
        null -> Left(MalformedJsonException(input))
        else -> Right(result)
      }
    } catch (e: Throwable) {
      Left(e)
    }
}
