/*
 * Wraps another ProcessorOp so that its failures pass through errorMapper before they reach the
 * caller. The delegate runs with a LogWithAndThenImplCallback, and both share one
 * CompositeDisposable, which the caller gets back as the cancel function.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable

class LogWithAndThenImpl<IV : Any, OV>(
        val delegate: ProcessorOp<IV, OV>,
        val errorMapper: (Throwable) -> Throwable
) : ProcessorOp<IV, OV> {
    override fun invoke(success: ProcessInput<IV>,
                        context: AuthContext,
                        androidContext: Context,
                        callback: Callback<ProcessInput<OV>>): () -> Unit {
        // The composite is created before the delegate runs, so the callback can check whether the
        // caller has already cancelled.
        return CompositeDisposable().also { composite ->
            composite + delegate(
                    success,
                    context,
                    androidContext,
                    LogWithAndThenImplCallback(
                            composite,
                            success,
                            context,
                            androidContext,
                            callback,
                            this@LogWithAndThenImpl
                    )
            )
        }
    }
}
