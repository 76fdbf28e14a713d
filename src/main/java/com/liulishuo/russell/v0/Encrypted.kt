package com.liulishuo.russell.v0

import com.google.gson.Gson
import com.liulishuo.russell.Encoder
import com.liulishuo.russell.crypto.LiftingGsonEncoder

/**
 * Where the request encoders live. Without a public key at hand, [encoder] writes every field as
 * plain JSON; `Encrypted.encrypted().createEncoder(context)` gives the RSA one.
 */
object Encrypted {
    val encoder: Encoder<Gson> = LiftingGsonEncoder { null }
}
