/*
 * Chains two asynchronous steps that report results as WithPath-wrapped Either values. It runs
 * thisFlatMap first. A Left result goes straight to cb as a Throwable with the first step's path.
 * A Right value is passed to transform to build a second step, and that step's result reaches cb
 * with both paths joined. Both steps' cancel handles are registered in one Disposables, which is
 * returned as the cancel function.
 */
package com.liulishuo.llspay

import android.content.Context
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right

internal class InjectFlatMapFunction(
    private val thisFlatMap: (Context, (WithPath<Either<*, *>>) -> Unit) -> () -> Unit,
    private val transform: (Any?) -> (Context, (WithPath<Either<*, *>>) -> Unit) -> () -> Unit
) : (Context, (WithPath<Either<*, *>>) -> Unit) -> () -> Unit {


    override fun invoke(
        androidContext: Context,
        cb: (WithPath<Either<*, *>>) -> Unit
    ): () -> Unit {

        val a1 = Disposables()

        a1.addOrDispose(
            thisFlatMap(androidContext) { result0 ->
                if (!a1.isDisposed) {
                    val result1 = result0
                    when (result1.value) {
                        is Left -> {
                            // The Left payload must be a Throwable, because the cast is unchecked
                            // against the declared Either type.
                            val e1 = result1.value.value as Throwable
                            cb(result0.copy(value = Left(e1)))
                        }

                        is Right -> {

                            val o = (result1.value as Right<*>).value
                            // Merge the paths of both steps into the final result
                            val result: (WithPath<Either<*, *>>) -> Unit =
                                { result2: WithPath<Either<*, *>> ->
                                    cb(result2.copy(path = result1.path + result2.path))
                                }
                            val a2 = transform(o)(androidContext, result)
                            // Registering the second step's handle in a1 lets one call to the
                            // returned function cancel whichever step is still running.
                            a1.addOrDispose(a2)
                        }
                    }
                }
            }
        )

        return a1
    }
}
