/*
 * RxJava Function that pairs the fixed result given at construction with each incoming Intent, in
 * that order.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.internal.Either
import io.reactivex.functions.Function

internal class IntentPairMapper(private val result: Either<BindMobileResult, AuthenticationResult>) :
        Function<Intent, Pair<Either<BindMobileResult, AuthenticationResult>, Intent>> {
    override fun apply(it: Intent) = result to it
}
