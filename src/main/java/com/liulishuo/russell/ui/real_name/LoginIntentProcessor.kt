package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.content.Intent
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Marker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.disposed

/**
 * The login screen's intent for a Boolean input (back button enabled). A host that has its own
 * screen installs it in its prelude (IntentLoginFork); without one the step fails, and callers
 * fall back to Login.behavior's intent.
 */
object LoginIntentProcessor : StepProcessor<Boolean, Intent>(), Marker {
    override fun AuthContext.invoke(
        input: Boolean,
        android: Context,
        callback: (Either<Throwable, Intent>) -> Unit
    ): () -> Unit {
        callback(Left(UnsupportedOperationException("no login intent installed")))
        return disposed
    }

    override val descriptor: Marker
        get() = this
}
