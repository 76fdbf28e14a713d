/*
 * Accepts either a Throwable or an Outcome<Unit> and ignores both, acting as an empty callback.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.Outcome
import com.liulishuo.russell.internal.Either

internal object BehaviorDefaultImpls1 : (Either<Throwable, Outcome<Unit>>) -> Unit {
    override fun invoke(it: Either<Throwable, Outcome<Unit>>) {
    }
}
