/*
 * Runs the same decoding chain as DecodeResponseLambda. The response string goes through
 * requestResult inside catching, a null becomes MalformedJsonException, and the decoder's own
 * Either is flattened before compose gets the result.
 */
package com.liulishuo.llspay.okhttp3

import android.util.Log
import android.util.MalformedJsonException
import com.liulishuo.llspay.PaymentRequester
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.catching
import com.liulishuo.llspay.internal.flatMap
import com.liulishuo.llspay.internal.map
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right
import okhttp3.Call

class GsonDecodeResponseLambda<A>(private val compose: (Either<Throwable, *>) -> A,
                                  private val call: Call,
                                  private val callback: (A) -> Unit,
                                  private val decoderType: PaymentRequester<Any>,
                                  private val decoder: Any,
                                  private val clazz: Class<*>) : (Either<Throwable, *>) -> A {
    override fun invoke(it: Either<Throwable, *>): A {
        val responseEither = it.map { resp ->
            Log.e("llspay", "resp = $resp")
            resp as String?
        }.flatMap { resp ->
            catching { resp?.let { decoderType.requestResult(decoder, it, clazz) } }
                    .flatMap { it?.let(::Right) ?: Left(MalformedJsonException(resp)) }
        }.flatMap { it } // the decoder itself yields an Either
        // compose sees the first failure in the chain as a Left, or else the decoded value.
        return compose(responseEither)
    }
}
