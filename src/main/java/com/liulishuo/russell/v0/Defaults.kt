package com.liulishuo.russell.v0

import com.google.gson.Gson
import com.liulishuo.russell.ResultFactory
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

/**
 * The decoding that networks use unless told otherwise: the body is read by Gson as the asked type.
 */
object Defaults {
    val decoder: ResultFactory<Gson> = object : ResultFactory<Gson> {
        override fun <T> toResult(request: Gson, result: String, clazz: Class<T>): Either<Throwable, T> = try {
            val decoded: T? = if (clazz == String::class.java) clazz.cast(result) else request.fromJson(result, clazz)
            if (decoded == null) Left(IllegalArgumentException("empty response")) else Right(decoded)
        } catch (e: Throwable) {
            Left(e)
        }
    }
}
