/*
 * Sends a NetworkClient request through OkHttp, encoding the body with the Gson Encoder and
 * turning the response text into the caller's result with the ResultFactory. send builds the
 * request from the params and enqueues it on a derived client whose interceptor rebuilds each
 * outgoing request. It returns a disposer that both clears the response callback and cancels the
 * call. Setup exceptions go to the callback instead of being thrown.
 */
package com.liulishuo.russell.crypto

import android.content.Context
import android.util.MalformedJsonException
import com.google.gson.Gson
import com.liulishuo.russell.Encoder
import com.liulishuo.russell.ResultFactory
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed
import com.liulishuo.russell.network.NetworkClient
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * An OkHttp and Gson implementation of [NetworkClient].
 */
class OkHttp3GsonAuthNetwork(
  private val builder: Request.Builder,
  private val client: OkHttpClient,
  private val gson: Gson,
  private val encoder: Encoder<Gson>,
  private val decoder: ResultFactory<Gson>
) : NetworkClient {

  override fun <A, B> send(
    params: NetworkClient.Request2<A, B>,
    android: Context,
    callback: (Either<Throwable, B>) -> Unit
  ): () -> Unit = try {
    // The shared builder needs a URL before build(), so a placeholder is set and later replaced by
    // the params URL with its query parameters appended; a null body passes null to method().
    val request = builder
      .url("http://www.example.com") // placeholder, replaced by the real url below
      .build()
      .newBuilder()
      .method(
        params.method(),
        params.body()?.let { requestBody ->
          with(encoder) { gson.encode(requestBody) }.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }
      )
      .apply { params.headers().forEach { (k, v) -> header(k, v) } }
      .url(
        params.url().toHttpUrl()
          .newBuilder()
          .apply { params.queryParams().forEach { (k, v) -> addQueryParameter(k, v) } }
          .build()
      )
      .build()
    val call = client
      .newBuilder()
      .addInterceptor {
        val builder = it.request().newBuilder()
        // For URLs containing llscdn, the raw params URL string replaces the request URL, which
        // drops the query parameters added above.
        if (params.url().contains("llscdn"))
          builder.url(params.url())
        it.proceed(
          builder.headers(params)
            .build()
        )
      }
      .build()
      .newCall(request)

    // Collects the disposers handed back to the caller: clearing the callback and cancelling the
    // call.
    val disposable = CompositeDisposable()
    // decodes the response body and flattens the decoder's own result into the callback
    val decode: (Either<Throwable, String?>) -> Unit = { response ->
      val decoded: Either<Throwable, Either<Throwable, B>> = when (response) {
        is Left -> response
        is Right -> response.value
          ?.let { decoder.toResult(gson, it, params.responseType()) }
          ?.let { Right(it) }
          ?: Left(MalformedJsonException(response.value))
      }
      callback(
        when (decoded) {
          is Left -> decoded
          is Right -> decoded.value
        }
      )
    }
    // once disposed, the callback is dropped so late responses are ignored
    val callbackDisposable = CompositeDisposable()
    disposable.addOrDispose(callbackDisposable)
    call.enqueue(
      object : Callback {
        // Volatile, so a clear made by disposal on one thread is seen by the thread OkHttp uses
        // for its callbacks.
        @Volatile
        private var callback: ((Either<Throwable, String?>) -> Unit)? = decode

        fun setCallback(callback: ((Either<Throwable, String?>) -> Unit)?) {
          this.callback = callback
        }

        init {
          // The registered disposer nulls the callback, so after disposal onFailure and onResponse
          // deliver nothing.
          callbackDisposable.addOrDispose {
            setCallback(null)
          }
        }

        override fun onFailure(call: Call, e: IOException) {
          this.callback?.invoke(Left(e))
        }

        override fun onResponse(call: Call, response: Response) {
          this.callback?.invoke(
            try {
              // A null body becomes Right(null), which decode reports as a MalformedJsonException;
              // an error while reading the body becomes a Left.
              Right(response.body?.string())
            } catch (e: Throwable) {
              Left(e)
            }
          )
        }
      }
    )
    disposable.addOrDispose(call::cancel)
    disposable
  } catch (e: Exception) {
    // An exception while building the request, such as an invalid URL rejected by toHttpUrl,
    // reaches the callback synchronously, and an already-disposed handle is returned.
    callback(Left(e))
    disposed
  }
}
