/*
 * Turns an AuthenticationResult into an Intent in one synchronous step. It calls back before it
 * returns, so the shared disposed handle is all there is to cancel.
 */
package com.liulishuo.russell.ui

import android.content.Context
import android.content.Intent
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.Marker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed
import java.util.HashMap

object LoginProcessor : StepProcessor<AuthenticationResult, Intent>(), Marker {
    override fun AuthContext.invoke(
        input: AuthenticationResult,
        android: Context,
        callback: (Either<Throwable, Intent>) -> Unit
    ): () -> Unit {
        // The map is copied into a HashMap, which is Serializable, and stored under the canonical
        // name of AuthenticationResult.
        callback(Right(Intent().putExtra(AuthenticationResult::class.java.canonicalName,HashMap<Any?,Any?>(input.map))))
        return disposed
    }

    override val descriptor: Marker
        get() = this
}
