/*
 * Serves as a callback for an authentication result or failure whose body discards whichever value
 * arrives.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.internal.Either

internal object BehaviorDefaultImpls3 : (Either<Throwable, MaybeAuthenticationResult>) -> Unit {
    override fun invoke(it: Either<Throwable, MaybeAuthenticationResult>) {
    }
}
