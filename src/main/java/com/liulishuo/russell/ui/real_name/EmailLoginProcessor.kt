package com.liulishuo.russell.ui.real_name

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Marker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.disposed

/**
 * The email login the login screen's email button starts. A host with an email login installs it
 * in its prelude (EmailLoginFork); without one the step fails.
 */
object EmailLoginProcessor : StepProcessor<Unit, Unit>(), Marker {
    override fun AuthContext.invoke(
        input: Unit,
        android: Context,
        callback: (Either<Throwable, Unit>) -> Unit
    ): () -> Unit {
        callback(Left(UnsupportedOperationException("no email login installed")))
        return disposed
    }

    override val descriptor: Marker
        get() = this
}
