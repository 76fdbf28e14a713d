package com.liulishuo.russell.network

import android.content.Context
import com.liulishuo.russell.internal.Either

/**
 * Sends a request to the account server and hands the decoded body to callback. The returned
 * function cancels the call.
 */
interface NetworkClient {

  fun <A, B> request(
    params: Request<A, B>,
    android: Context,
    callback: (Either<Throwable, B>) -> Unit
  ): () -> Unit = send(params, android, callback)

  fun <A, B> send(
    params: Request2<A, B>,
    android: Context,
    callback: (Either<Throwable, B>) -> Unit
  ): () -> Unit = request(
    Request(params.url(), params.method(), params.headers(), params.queryParams(), params.body(), params.responseType()),
    android,
    callback
  )

  /** What a client reads of a request. */
  interface Request2<A, B> {
    val headers: Map<String, String>
    fun url(): String
    fun method(): String
    fun headers(): Map<String, String> = headers
    fun queryParams(): Map<String, String>
    fun body(): A?
    fun responseType(): Class<B>
  }

  /**
   * A request to urlString; serializable is the JSON body (null for none), clazz the type the
   * response body decodes to.
   */
  data class Request<A, B>(
    val urlString: String,
    val method: String,
    override val headers: Map<String, String>,
    val queryItems: Map<String, String>,
    val serializable: A?,
    val clazz: Class<B>
  ) : Request2<A, B> {
    override fun url(): String = urlString
    override fun method(): String = method
    override fun queryParams(): Map<String, String> = queryItems
    override fun body(): A? = serializable
    override fun responseType(): Class<B> = clazz
  }
}
