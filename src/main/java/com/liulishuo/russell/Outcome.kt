package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Disposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

/**
 * What a step hands on: its result, with the descriptors of the steps it went through.
 */
data class Outcome<out T>(val descriptors: List<Marker>, val result: T) {
    val value: T
        get() = result

    fun descriptors(): List<Marker> = descriptors

    fun value(): T = result

    /** The same outcome with value in place of its result. */
    fun <R> map(value: R): Outcome<R> = withResult(value)

    fun <R> withResult(result: R): Outcome<R> = Outcome(descriptors, result)

    fun <R> withValue(value: R): Outcome<R> = withResult(value)
}

typealias ProcessInput<T> = Outcome<T>
typealias ProcessorSuccess<T> = Outcome<T>
typealias StepResult<T> = Outcome<T>

/** What names a step in an Outcome or a ProcessorException. */
typealias AuthStep = Marker
typealias Descriptor = Marker

typealias Cb<T> = (Either<Throwable, T>) -> Unit
typealias Callback<T> = (Either<Throwable, T>) -> Unit
typealias Consumer<T> = (T) -> Unit

/** A processor as a value: takes an Outcome of T and calls back with one of R. */
typealias ProcessorFunc<T, R> = Processor<T, R>
typealias ProcessorOp<T, R> = Processor<T, R>

/** Replaces the result of a successful outcome; a failure passes through. */
fun <A, B> Either<Throwable, Outcome<A>>.replaceSuccessValue(value: B): Either<Throwable, Outcome<B>> =
    when (this) {
        is Left -> this
        is Right -> Right(this.value.withResult(value))
    }

@JvmName("replaceSuccessValueOf")
fun <B> replaceSuccessValue(inner: Either<Throwable, Outcome<Any?>>, value: B): Either<Throwable, Outcome<B>> =
    inner.replaceSuccessValue(value)

fun <A, B> Either<Throwable, Outcome<A>>.replaceResult(value: B): Either<Throwable, Outcome<B>> = replaceSuccessValue(value)

fun <A, B> Either<Throwable, Outcome<A>>.replaceValue(value: B): Either<Throwable, Outcome<B>> = replaceSuccessValue(value)

fun <B> withResult(inner: Either<Throwable, Outcome<Any?>>, value: B): Either<Throwable, Outcome<B>> =
    inner.replaceSuccessValue(value)

fun <B> withValue(inner: Either<Throwable, Outcome<Any?>>, value: B): Either<Throwable, Outcome<B>> =
    inner.replaceSuccessValue(value)

/** The first cause in the chain that is not a ProcessorException. */
val ProcessorException.rootCause: Throwable
    @JvmName("rootCauseOf")
    get() = internalGetRootCause() ?: this

fun ProcessorException.getRootCause(): Throwable = rootCause

fun ProcessorException.rootCause(): Throwable = rootCause

val ProcessorException.processors: List<Marker>
    get() = processors()

fun ProcessorException.collectProcessors(): List<Marker> = processors()

fun ProcessorException.Companion.wrap(cause: Throwable, descriptors: List<Marker>): Throwable =
    ProcessorException(cause, descriptors)

fun ProcessorException.Companion.wrapWithDescriptors(cause: Throwable, descriptors: List<Marker>): Throwable =
    ProcessorException(cause, descriptors)

fun ProcessorException.Companion.toProcessorException(cause: Throwable, descriptors: List<Marker>): Throwable =
    ProcessorException(cause, descriptors)

/** A processor that hands its input on unchanged. */
object NoOpProcessor : StepProcessor<Any?, Any?>() {
    override val descriptor: Marker = object : Marker {
        override fun toString(): String = "NoOpProcessor"
    }

    override fun AuthContext.invoke(input: Any?, android: Context, callback: (Either<Throwable, Any?>) -> Unit): Disposable {
        callback(Right(input))
        return com.liulishuo.russell.internal.disposed
    }
}
