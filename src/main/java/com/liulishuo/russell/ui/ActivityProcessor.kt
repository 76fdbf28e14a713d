/*
 * Defines an authentication step that takes an Activity and yields a HuaweiResult, and serves as
 * its own descriptor marker.
 */
package com.liulishuo.russell.ui

import android.app.Activity
import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Marker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.disposed

object ActivityProcessor : StepProcessor<Activity, HuaweiResult>(), Marker {
    override fun AuthContext.invoke(
        input: Activity,
        android: Context,
        callback: (Either<Throwable, HuaweiResult>) -> Unit
    ): () -> Unit {
        try {
            TODO()
        } catch (e: Throwable) {
            // Anything thrown inside the step reaches the caller as a Left. The shared disposed
            // handle is returned because nothing is left to cancel.
            callback(Left(e))
            return disposed
        }
    }

    override val descriptor: Marker
        get() = this
}
