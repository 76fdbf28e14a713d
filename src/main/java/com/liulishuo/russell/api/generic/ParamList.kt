/*
 * Joins two inputs that can arrive in either order: the call arguments given to start and the
 * produced step or failure given to deliver. Whichever arrives first is stored under the object's
 * lock. The second input takes the stored one, marks both slots Finished and dispatches outside
 * the lock, so dispatch happens at most once. After holder is disposed, the hook set by initialize
 * marks both slots Finished and later calls do nothing.
 */
package com.liulishuo.russell.api.generic

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

/**
 * Holds the call arguments and the upstream output until both are present,
 * then runs the produced step exactly once.
 */
abstract class ParamList<A, R> {

    /**
     * Marker for a slot that has not received a value yet.
     */
    private object Uninitialized

    /**
     * Marker for a slot that has been consumed or disposed; nothing in this class clears it.
     */
    private object Finished

    abstract val holder: CompositeDisposable

    /**
     * Holds either a marker or the Triple saved by start. It is also read without the lock as a
     * fast-path check.
     */
    @Volatile
    private var pendingArgs: Any? = Uninitialized

    /**
     * Holds either a marker or the Either saved by deliver.
     */
    private var output: Any? = Uninitialized

    /**
     * A success runs the step and adds its returned cancel action to holder, so disposing holder
     * cancels it. A failure goes straight to the callback as a Left.
     */
    private fun dispatch(
        result: Either<Throwable, (A, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit>,
        triple: Triple<A, Context, (Either<Throwable, R>) -> Unit>
    ) {
        val (a, context, callback) = triple
        when (result) {
            is Right -> holder.add(result.value(a, context, callback))
            is Left -> callback(Left(result.value))
        }
    }

    /**
     * Registers a dispose hook on holder that closes both slots, so start and deliver become
     * no-ops after disposal.
     */
    fun initialize() {
        holder.onDispose {
            synchronized(this) {
                pendingArgs = Finished
                output = Finished
            }
        }
    }

    fun start(a: A, android: Context, callback: (Either<Throwable, R>) -> Unit) {
        // Unlocked early exit. The same check is repeated inside the lock because another thread
        // may finish the exchange in between.
        if (!(output == Finished || pendingArgs == Finished)) {
            var triple: Triple<A, Context, (Either<Throwable, R>) -> Unit>
            var result: Either<Throwable, (A, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit>
            synchronized(this) {
                if (output == Finished || pendingArgs == Finished) {
                    return
                }
                triple = Triple(a, android, callback)
                // No step yet, so the arguments are parked for deliver. A second start before
                // deliver replaces the earlier arguments.
                if (output == Uninitialized) {
                    pendingArgs = triple
                    return
                }
                @Suppress("UNCHECKED_CAST")
                result = output as Either<Throwable, (A, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit>
                // Both slots are closed before the lock is released, so a concurrent deliver or
                // start cannot dispatch a second time.
                output = Finished
                pendingArgs = Finished
            }
            // Dispatch runs outside the lock, so the step and the callback do not execute while
            // the lock is held.
            dispatch(result, triple)
        }

    }

    fun deliver(output: Either<Throwable, (A, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit>) {
        // Only the first output is accepted. A later deliver, or one after the exchange has
        // finished, returns without effect.
        if (this.output == Uninitialized && pendingArgs != Finished) {
            var triple: Triple<A, Context, (Either<Throwable, R>) -> Unit>
            synchronized(this) {
                if (!(this.output == Uninitialized) || pendingArgs == Finished) {
                    return
                }
                // No arguments yet, so the output is kept for start.
                if (pendingArgs == Uninitialized) {
                    this.output = output
                    return
                }
                @Suppress("UNCHECKED_CAST")
                triple =
                    pendingArgs as Triple<A, Context, (Either<Throwable, R>) -> Unit>
                pendingArgs = Finished
                this.output = Finished
            }
            // Arguments were already waiting, so this call dispatches with the output it was just
            // given.
            dispatch(output, triple)
        }
    }

}
