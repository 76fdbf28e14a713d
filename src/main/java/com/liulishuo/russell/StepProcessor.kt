/*
 * Runs one step and tags its outcome with the chain of step descriptors it passed through. invoke
 * chooses a step handler and splits ProcessInput into the descriptors so far and the value. It
 * then runs createStep and passes the tagged result to the callback. A success becomes a new
 * ProcessInput, and a failure becomes a ProcessorException. In both cases this step's descriptor
 * is appended unless it is already last.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

abstract class StepProcessor<T, R> :
    StepFactory<T, R>,
    ((ProcessInput<T>, AuthContext, Context, (Either<Throwable, ProcessInput<R>>) -> Unit) -> () -> Unit) {

    /**
     * Compared with == against the last recorded descriptor, so equal descriptors are never listed
     * twice in a row.
     */
    abstract val descriptor: Marker

    override operator fun invoke(
        input: ProcessInput<T>,
        context: AuthContext,
        android: Context,
        callback: (Either<Throwable, ProcessInput<R>>) -> Unit
    ): () -> Unit {
        // A context that is a ProcessorResolver may substitute its own handler for this step; a
        // null from createStepHandler falls back to this processor.
        val stepHandler = if (context is ProcessorResolver) {
            context.createStepHandler(this) ?: this
        } else {
            this
        }

        val (srcProcessors, c) = input
        return with(stepHandler) {
            context.createStep(c, android) { result ->
                // this step's descriptor is appended to the processor chain unless it is already the last one
                val newResult: Either<Throwable, ProcessInput<R>> = when (result) {
                    is Left -> {
                        val e = result.value
                        // An error already wrapped by another step keeps its root cause and its
                        // own recorded list instead of srcProcessors, so the chain inside it is
                        // extended, not replaced.
                        val processors = if (e is ProcessorException) {
                            val rootCause = e.rootCause
                            val processors = e.processors.let { p ->
                                if (p.lastOrNull() == this@StepProcessor.descriptor) {
                                    p
                                } else {
                                    p + this@StepProcessor.descriptor
                                }
                            }

                            ProcessorException(rootCause, processors)
                        } else {
                            // Example: [A, B] with descriptor B stays [A, B]; with C it becomes
                            // [A, B, C]; a first step starts the chain.
                            val processors =
                                if (srcProcessors.lastOrNull() == this@StepProcessor.descriptor) {
                                    srcProcessors
                                } else {
                                    srcProcessors + this@StepProcessor.descriptor
                                }

                            // A raw error is wrapped once, with its own throwable as the cause.
                            ProcessorException(e, processors)
                        }
                        Either.left(processors)
                    }
                    is Right -> {
                        val (r) = result
                        val processors =
                            if (srcProcessors.lastOrNull() == this@StepProcessor.descriptor) {
                                srcProcessors
                            } else {
                                srcProcessors + this@StepProcessor.descriptor
                            }

                        Either.right(
                            ProcessInput(
                                processors,
                                r
                            )
                        )
                    }
                }

                callback(newResult)
            }
        }
    }
}
