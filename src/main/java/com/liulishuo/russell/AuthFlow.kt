/*
 * Composes asynchronous processors that take an Outcome, an AuthContext, an Android Context and a
 * callback, and return a cancel function. ProcessorException chains are walked to recover their
 * descriptors and root cause, and withSuccess uses those descriptors to rebuild an outcome from a
 * failure. materialize and retry each create a CompositeDisposable, return it as the cancel
 * function, and consult isDisposed before acting on a late result. retry puts the recovery step's
 * cancel function into that same disposable. zipInput pairs the input result with the output, and
 * timestampedDigest hashes its arguments together with a seconds timestamp.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.sha1

/**
 * Lists descriptors from outermost to innermost, recursing while the cause is itself a
 * ProcessorException; for example A wrapping B wrapping an IOException gives [A, B].
 */
fun ProcessorException.processors(): List<Marker> {
    return sequence {
        yield(descriptor)
        val cause = this@processors.cause
        if (cause is ProcessorException) yieldAll(cause.processors())
    }.toList()
}

/**
 * Follows the cause chain past every ProcessorException and returns the first cause that is not
 * one, or null when the innermost has no cause.
 */
tailrec fun ProcessorException.internalGetRootCause(): Throwable? {
    val cause = this.cause
    return if (cause is ProcessorException) cause.internalGetRootCause() else cause
}

// Wraps the cause once per descriptor, skipping a descriptor the current cause already carries.
operator fun ProcessorException.Companion.invoke(cause: Throwable, descriptors: List<Marker>): Throwable {
    // Descriptors are applied in list order, so the last one ends outermost: cause e with [A, B]
    // becomes B(A(e)), while [A, A] gives A(e) once because only the current outer descriptor is
    // compared.
    return descriptors.fold(cause) { current, descriptor ->
        if (current is ProcessorException && current.descriptor == descriptor) current
        else ProcessorException(current, descriptor)
    }
}

/**
 * A failure becomes a success that keeps its processor descriptors, or an empty list if it is not
 * a ProcessorException, with the given result in place of the error; a success only swaps its
 * result.
 */
fun <A, B> Either<Throwable, Outcome<A>>.withSuccess(result: B): Either<Throwable, Outcome<B>> {
    return when (this) {
        is Left -> {
            val error = value
            if (error is ProcessorException) Right(Outcome(error.processors(), result))
            else Right(Outcome(emptyList(), result))
        }
        is Right -> Right(value.withResult(result))
    }
}

// Digests the arguments and the current time in seconds, folding from the right.
fun timestampedDigest(vararg args: String): Pair<Int, String> {
    // Seconds since the epoch, truncated to Int.
    val timestamp = (System.currentTimeMillis() / 1000).toInt();
    // reduceRight nests from the end, so for ("a", "b") with timestamp t the digest is sha1("a" +
    // sha1("b" + "t")); with no arguments the timestamp string itself is returned unhashed.
    return timestamp to listOf(*args, timestamp.toString(10)).reduceRight { f, g ->
        sha1(f + g)
    };
}

// Turns failures of the wrapped processor into successful outcomes that carry the error.
fun <T, R> ((Outcome<T>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit).materialize(): (Outcome<T>, AuthContext, Context, (Either<Throwable, Outcome<Either<Throwable, R>>>) -> Unit) -> () -> Unit {
    val processor = ProcessorOps.identity(this)
    return { success, context, android, callback ->
        val disposable = CompositeDisposable()
        // The inner processor's cancel function goes into a fresh disposable, which is also what
        // the materialized step returns.
        disposable.addOrDispose(processor(success, context, android) { inner ->
            if (!disposable.isDisposed) {
                // A Right outcome yields Right(result) and a Left is carried as the value, so both
                // land inside Right; anything thrown here becomes a Left.
                val materialized: Either<Throwable, Either<Throwable, R>> = try {
                    Right(
                        when (inner) {
                            is Right -> Right(inner.value.result)
                            is Left -> inner
                        }
                    )
                } catch (e: Throwable) {
                    Left(e)
                }
                // On Right, withSuccess keeps the inner outcome's descriptors for a success or
                // recovers them from a ProcessorException for a failure, giving an Outcome whose
                // result is the Either.
                callback(
                    when (materialized) {
                        is Left -> materialized
                        is Right -> inner.withSuccess(materialized.value)
                    }
                )
            }
        })
        disposable
    }
}

/**
 * Calls the wrapped processor with the same input and, on success, replaces its result with the
 * pair (input result, output result); failures pass through untouched.
 */
fun <T, R> ((Outcome<T>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit).zipInput(): (Outcome<T>, AuthContext, Context, (Either<Throwable, Outcome<Pair<T, R>>>) -> Unit) -> () -> Unit =
    { f, g, h, i ->
        this.invoke(f, g, h) { p ->
            i.invoke(
                when (p) {
                    is Right -> Right(p.value.withResult(f.result to p.value.result))
                    is Left -> p
                }
            )
        }
    }

fun AuthContextPrelude.inherit(
    f: AuthContext.((StepRunner.(AuthContext) -> Unit) -> AuthContext, () -> AuthContext) -> AuthContext
): AuthContextPrelude = InheritingAuthContextPrelude(this, f)

/**
 * Runs the original step; on failure, recover builds a new step from the context, the error and
 * the Android context, which is run with Unit input and reports straight to the caller's callback,
 * so a failing recovery step's error is delivered as is.
 */
fun <T, R> StepFactory<T, R>.retry(
    recover: (AuthContext, Throwable, Context) -> (AuthContext, Unit, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit
): StepFactory<T, R> {
    val original = this
    return object : StepFactory<T, R> {
        override fun AuthContext.invoke(input: T, android: Context, callback: (Either<Throwable, R>) -> Unit): () -> Unit {
            val context = this
            // One disposable holds both the original and the recovery cancel functions, so
            // cancelling it stops whichever is running.
            val disposable = CompositeDisposable()
            disposable.addOrDispose(with(original) {
                context.invoke(input, android) { result ->
                    when (result) {
                        is Left -> if (!disposable.isDisposed) {
                            val step = recover(context, result.value, android)
                            disposable.addOrDispose(step(context, Unit, android, callback))
                        }
                        is Right -> callback(Right(result.value))
                    }
                }
            })
            return disposable
        }
    }
}
