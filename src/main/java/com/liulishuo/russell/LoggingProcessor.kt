/*
 * Turns a built processor function into one that, when logging is on, writes an Android error log
 * line for known kinds of failure before passing the error on. An implementer supplies build() and
 * tag. Invoking the processor rebuilds it through build() on every call and, with logging enabled,
 * wraps it with a chain of partial error handlers kept in a PartialFunctionHolder. Every handler
 * ends by rethrowing the error it got, so the chain only adds log output and never turns a failure
 * into a result.
 */
package com.liulishuo.russell

import android.content.Context
import android.util.Log
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.network.RussellException
import com.liulishuo.russell.qq.QQLoginCancelledException
import com.liulishuo.russell.qq.QQLoginError
import com.liulishuo.russell.qq.QQMalformedResponseException
import com.liulishuo.russell.qq.QQNotInstalledException
import com.liulishuo.russell.wechat.WXAuthCancelledException
import com.liulishuo.russell.wechat.WXAuthException
import com.liulishuo.russell.wechat.WechatApiNotSupportedException
import com.liulishuo.russell.wechat.WechatNotInstalledException
import com.liulishuo.russell.weibo.WeiboNotInitializedException

/**
 * Erased form of a four-argument function, matching FinalFunction in shape with every type widened
 * to Any?.
 */
internal typealias UntypedFunction = Function4<Any?, Any?, Any?, Any?, Any?>

/**
 * A processor step takes the upstream outcome, the auth context, the Android context and a
 * callback that receives either a failure or the next outcome, and returns a () -> Unit handle to
 * the caller.
 */
typealias FinalFunction<T, R> = (Outcome<T>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit

interface LoggingProcessor<in T, R> : FinalFunction<T, R> {

    val tag: String

    /**
     * Produces the plain processor that invoke(logging) may wrap with error logging.
     */
    fun build(): FinalFunction<T, R>

    /**
     * Builds a fresh processor through the no-argument invoke on each call and runs it with the
     * same four arguments, returning its handle.
     */
    override fun invoke(
        p1: Outcome<T>,
        p2: AuthContext,
        p3: Context,
        p4: (Either<Throwable, Outcome<R>>) -> Unit
    ): () -> Unit = invoke()(p1, p2, p3, p4)

    operator fun invoke(): FinalFunction<T, R> = invoke(AuthContext.defaultContext())

    /**
     * With logging false the result of build() is returned unchanged; with true it is rebuilt with
     * logWith and the handler chain below.
     */
    operator fun invoke(logging: Boolean): FinalFunction<T, R> {
        var processor = build()
        if (logging) {
            // the holder lets a handler re-enter the complete chain of handlers
            val errorHandler = PartialFunctionHolder<Throwable, Nothing>()
            // Handles nested failures by logging every processor marker from collectProcessors()
            // and then the root cause. self is read when an error arrives, after all later
            // handlers are chained in. For a ProcessorException whose root cause is a
            // WechatNotInstalledException, the output is the marker lines, then the not-installed
            // line, and then the ProcessorException itself is rethrown. A root cause that no
            // handler accepts gets the generic caused-by line.
            errorHandler.current = orElse(errorHandler.current, object : PartialFunction<Throwable, Nothing> {
                override fun invoke(error: Throwable): Nothing {
                    val self = errorHandler.self
                    val e = error as ProcessorException
                    e.collectProcessors().forEach { marker ->
                        Log.e(tag, "Processor error at $marker")
                    }
                    // The root cause, not the ProcessorException, goes to the chain, so that the
                    // type-specific handlers below can recognize it.
                    val cause = e.rootCause
                    if (self.isDefinedAt(cause)) {
                        // only the log output of the nested handler is wanted, its rethrow is dropped
                        try {
                            self(cause)
                        } catch (ignored: Throwable) {
                        }
                    } else {
                        Log.e(tag, "caused by $cause")
                    }
                    // The outer exception, not the root cause, leaves the handler, so callers
                    // still see the wrapped error.
                    throw e
                }

                override fun isDefinedAt(error: Throwable): Boolean = error is ProcessorException
            })
            // Each handler from here on accepts one exception type, subtypes included through the
            // is check. It casts to that type, logs a fixed message or the exception's fields
            // under tag, and rethrows the same instance.
            errorHandler.current = orElse(errorHandler.current, object : PartialFunction<Throwable, Nothing> {
                override fun invoke(error: Throwable): Nothing {
                    val e = error as RussellException
                    Log.e(tag, "russell error ${e.code}: ${e.msg}")
                    throw e
                }

                override fun isDefinedAt(error: Throwable): Boolean = error is RussellException
            })
            errorHandler.current = orElse(errorHandler.current, object : PartialFunction<Throwable, Nothing> {
                override fun invoke(error: Throwable): Nothing {
                    val e = error as GeeTestGenericException
                    Log.e(tag, "geetest exception: ${e.message}")
                    throw e
                }

                override fun isDefinedAt(error: Throwable): Boolean = error is GeeTestGenericException
            })
            errorHandler.current = orElse(errorHandler.current, object : PartialFunction<Throwable, Nothing> {
                override fun invoke(error: Throwable): Nothing {
                    val e = error as GeetestNotSupportedException
                    Log.e(tag, "geetest is not enabled on your device, please use SmsWithGeetest instead")
                    throw e
                }

                override fun isDefinedAt(error: Throwable): Boolean = error is GeetestNotSupportedException
            })
            errorHandler.current = orElse(errorHandler.current, object : PartialFunction<Throwable, Nothing> {
                override fun invoke(error: Throwable): Nothing {
                    val e = error as WechatNotInstalledException
                    Log.e(tag, "wechat is not installed on your device.")
                    throw e
                }

                override fun isDefinedAt(error: Throwable): Boolean = error is WechatNotInstalledException
            })
            errorHandler.current = orElse(errorHandler.current, object : PartialFunction<Throwable, Nothing> {
                override fun invoke(error: Throwable): Nothing {
                    val e = error as WechatApiNotSupportedException
                    Log.e(tag, "wechat api is not supported")
                    throw e
                }

                override fun isDefinedAt(error: Throwable): Boolean = error is WechatApiNotSupportedException
            })
            errorHandler.current = orElse(errorHandler.current, object : PartialFunction<Throwable, Nothing> {
                override fun invoke(error: Throwable): Nothing {
                    val e = error as WXAuthException
                    Log.e(tag, "wechat auth error ${e.code}: ${e.msg}")
                    throw e
                }

                override fun isDefinedAt(error: Throwable): Boolean = error is WXAuthException
            })
            errorHandler.current = orElse(errorHandler.current, object : PartialFunction<Throwable, Nothing> {
                override fun invoke(error: Throwable): Nothing {
                    val e = error as WXAuthCancelledException
                    Log.e(tag, "wechat auth cancelled: ${e.msg}")
                    throw e
                }

                override fun isDefinedAt(error: Throwable): Boolean = error is WXAuthCancelledException
            })
            errorHandler.current = orElse(errorHandler.current, object : PartialFunction<Throwable, Nothing> {
                override fun invoke(error: Throwable): Nothing {
                    val e = error as QQLoginError
                    // uiError is nullable, so a missing error prints null for both the code and
                    // the message.
                    Log.e(tag, "qq login error ${e.uiError?.errorCode}: ${e.uiError?.errorMessage}")
                    throw e
                }

                override fun isDefinedAt(error: Throwable): Boolean = error is QQLoginError
            })
            errorHandler.current = orElse(errorHandler.current, object : PartialFunction<Throwable, Nothing> {
                override fun invoke(error: Throwable): Nothing {
                    val e = error as QQNotInstalledException
                    Log.e(tag, "qq is not installed on your device.")
                    throw e
                }

                override fun isDefinedAt(error: Throwable): Boolean = error is QQNotInstalledException
            })
            errorHandler.current = orElse(errorHandler.current, object : PartialFunction<Throwable, Nothing> {
                override fun invoke(error: Throwable): Nothing {
                    val e = error as QQLoginCancelledException
                    Log.e(tag, "qq login is cancelled")
                    throw e
                }

                override fun isDefinedAt(error: Throwable): Boolean = error is QQLoginCancelledException
            })
            errorHandler.current = orElse(errorHandler.current, object : PartialFunction<Throwable, Nothing> {
                override fun invoke(error: Throwable): Nothing {
                    val e = error as QQMalformedResponseException
                    Log.e(tag, "qq returned unrecognizable response: ${e.resp}")
                    throw e
                }

                override fun isDefinedAt(error: Throwable): Boolean = error is QQMalformedResponseException
            })
            errorHandler.current = orElse(errorHandler.current, object : PartialFunction<Throwable, Nothing> {
                override fun invoke(error: Throwable): Nothing {
                    val e = error as WeiboNotInitializedException
                    Log.e(tag, "weibo is not initialized")
                    throw e
                }

                override fun isDefinedAt(error: Throwable): Boolean = error is WeiboNotInitializedException
            })
            // The holder's self, the full chain, is turned into a plain function and attached to
            // the processor through the builder's logWith.
            val errorLogger = asFunction(errorHandler.self)
            processor = ProcessorOps.toBuilder(processor).logWith(errorLogger)
        }
        return processor
    }
}
