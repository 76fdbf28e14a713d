/*
 * Builds Gson-based network clients on OkHttp as extensions of OkHttpSupport. It also copies a
 * request's headers onto an OkHttp builder, where header() replaces any earlier value under the
 * same name. newGsonNetwork only forwards to withGson with the caller's client, Gson and encoder,
 * and keeps the default builder and decoder.
 */
package com.liulishuo.russell.crypto

import com.google.gson.Gson
import com.liulishuo.russell.Encoder
import com.liulishuo.russell.ResultFactory
import com.liulishuo.russell.network.NetworkClient
import com.liulishuo.russell.okhttp3.OkHttpSupport
import com.liulishuo.russell.v0.Defaults
import com.liulishuo.russell.v0.Encrypted
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Default arguments are evaluated on each call, so leaving out client or builder gives a new
 * OkHttpClient or Request.Builder every time. The encoder defaults to Encrypted.encoder.
 */
fun OkHttpSupport.withGson(
        builder: Request.Builder = Request.Builder(),
        client: OkHttpClient = OkHttpClient(),
        gson: Gson = Gson(),
        encoder: Encoder<Gson> = Encrypted.encoder,
        decoder: ResultFactory<Gson> = Defaults.decoder
): NetworkClient = OkHttp3GsonAuthNetwork(
        builder, client, gson, encoder, decoder
)


/**
 * okhttp3 的 header 处理
 */
internal fun Request.Builder.headers(params: NetworkClient.Request2<*, *>) =
        params.headers.entries.fold(this) { a, entry -> a.header(entry.key, entry.value) }

/**
 * A Gson network on the app's own client, with the given field encoder.
 */
fun OkHttpSupport.newGsonNetwork(
        okHttpClient: OkHttpClient,
        gson: Gson,
        encoder: Encoder<Gson>
): NetworkClient = withGson(client = okHttpClient, gson = gson, encoder = encoder)
