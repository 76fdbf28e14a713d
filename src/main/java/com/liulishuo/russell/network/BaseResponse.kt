package com.liulishuo.russell.network

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

/**
 * The fields every account server answer may carry: a code (with msg) marks an error.
 */
open class BaseResponse {
  val code: String? = null
  val msg: String? = null
}

fun <T : BaseResponse> T.toEither(): Either<Throwable, T> = ResponseMapper.map(this)

fun <T : BaseResponse> mapResponse(response: T): Either<Throwable, T> = ResponseMapper.map(response)

/** A decoded map answer: a "code" entry marks an error, with "msg" as its message. */
fun <M : Map<String, *>> checkResponse(map: M): Either<Throwable, M> {
  val code = map["code"]?.let { if (it is Double && it % 1.0 == 0.0) it.toLong() else it }?.toString()
  return if (code != null) Left(RussellException(code, map["msg"]?.toString())) else Right(map)
}

fun <M : Map<String, *>> mapMap(map: M): Either<Throwable, M> = checkResponse(map)

object ResponseMapper {
  fun <T : BaseResponse> map(response: T): Either<Throwable, T> {
    val code = response.code
    return if (code != null) Left(RussellException(code, response.msg)) else Right(response)
  }

  operator fun <T : BaseResponse> invoke(response: T): Either<Throwable, T> = map(response)

  fun <T : BaseResponse> toEither(response: T): Either<Throwable, T> = map(response)
}
