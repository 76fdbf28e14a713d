/*
 * Serializes an object to JSON text with Gson through an EncryptedJsonWriter that is given the
 * per-name transform. If that path throws anything, it prints the stack trace and returns plain
 * Gson output instead.
 */
package com.liulishuo.russell.crypto

import com.google.gson.Gson
import com.google.gson.internal.Streams
import com.liulishuo.russell.Encoder
import java.io.StringWriter

/**
 * 提供可以在过程中 filter 及 transform name-value 对.
 * 其逻辑与 [com.google.gson.Gson.toJson] 达成等价. 除了失败的转换会退回到 [com.google.gson.Gson.toJson].
 */
class LiftingGsonEncoder(private val transform: (String) -> ((String?) -> Pair<String, String?>)?) :
        Encoder<Gson> {
    override fun <T : Any> Gson.encode(input: T): String = try {
        val w = StringWriter()

        // Passing the input's runtime class makes Gson pick the adapter for the actual class, not
        // for T.
        toJson(input, input.javaClass, EncryptedJsonWriter(Streams.writerForAppendable(w), transform))
        w.toString()
    } catch (e: Throwable) {
        e.printStackTrace()
        toJson(input)
    }
}
