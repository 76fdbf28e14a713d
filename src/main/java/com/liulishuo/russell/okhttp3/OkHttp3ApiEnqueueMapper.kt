/*
 * Turns the outcome of an OkHttp call, either an IO error or a possibly null body string, into one
 * result and hands it to composeFn. The decoding uses decoderType with decoder and clazz.
 */
package com.liulishuo.russell.okhttp3

import android.util.MalformedJsonException
import com.liulishuo.russell.ResultFactory
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import java.io.IOException
import okhttp3.Call

class OkHttp3ApiEnqueueMapper(
    private val composeFn: Function1<Either<IOException, Any>, Unit>,
    private val call: Call,
    private val cb: Function1<Either<IOException, Any>, Unit>,
    private val decoderType: ResultFactory<Any>,
    private val decoder: Any,
    private val clazz: Class<*>
) : Function1<Either<IOException, String?>, Any> {

    override fun invoke(p1: Either<IOException, String?>): Any {
        // a body that cannot be decoded becomes a MalformedJsonException
        val rawRd: Either<IOException, Either<IOException, Any>> = when (p1) {
            is Left -> p1
            is Right -> {
                // A null body skips decoding, so bd stays null and ends in the Left branch.
                val bd = p1.value?.let { decoderType.toResult(decoder, it, clazz) }
                // Example: a body "{}" that decodes to Right(x) gives Right(Right(x)). A decoder
                // Left or a null body gives Left(MalformedJsonException(body)).
                if (bd is Right) Right(Right(bd.value)) else Left(MalformedJsonException(p1.value))
            }
        }
        // Flattens the nesting so that transport errors and decode errors reach composeFn in the
        // same Left shape.
        val map: Either<IOException, Any> = when (rawRd) {
            is Left -> rawRd
            is Right -> rawRd.value
        }
        // Returns what composeFn returns, which is Unit.
        return composeFn.invoke(map)
    }

}
