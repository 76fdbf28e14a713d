/*
 * Turns a BindMobileResult into an Intent: its token and mobile go as authentication pairs, under
 * the keys "accessToken" and "mobile", into an Outcome for LoginProcessor, and only the result of
 * the Outcome that LoginProcessor reports is passed to the callback.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.content.Intent
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.Marker
import com.liulishuo.russell.Outcome
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.ui.LoginProcessor
import com.liulishuo.russell.ui.phone_auth.ali.toAuthPairs

internal object BindMobileIntentTransformer : StepProcessor<BindMobileResult, Intent>(), Marker {

    override val descriptor: Marker = this

    override fun AuthContext.invoke(input: BindMobileResult, android: Context, callback: (Either<Throwable, Intent>) -> Unit): () -> Unit {
        // The Outcome starts with an empty list. The function returned here is the one that
        // LoginProcessor.invoke returns.
        return LoginProcessor.invoke(
                Outcome(emptyList(), AuthenticationResult(listOf(
                        "accessToken" to input.token,
                        "mobile" to input.realNameStatus.mobile
                ).toAuthPairs().toMap())), this,
                android
        ) { result ->
            callback(result.map { o ->
                o.result
            })
        }
    }
}
