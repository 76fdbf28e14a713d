package com.liulishuo.russell.ui.real_name

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Marker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.disposed

/**
 * A step that a host installs in its prelude (a fork such as EmailLoginFork); without one it fails
 * with "no [what] installed".
 */
abstract class NotInstalledProcessor<T, R>(private val what: String) : StepProcessor<T, R>(), Marker {
    override fun AuthContext.invoke(
        input: T,
        android: Context,
        callback: (Either<Throwable, R>) -> Unit
    ): () -> Unit {
        callback(Left(UnsupportedOperationException("no $what installed")))
        return disposed
    }

    override val descriptor: Marker
        get() = this
}
