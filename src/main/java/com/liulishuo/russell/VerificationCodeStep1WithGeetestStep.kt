/*
 * Runs the Geetest part of requesting a verification code. When the incoming challenge is Geetest,
 * it initialises Geetest with the bound activity and posts the result back to the server. It
 * repeats this for each new Geetest challenge the server returns. Any other challenge goes to
 * callback paired with the original request, and errors from either call become a Left. The
 * returned function cancels the pending chain, after which no callback fires.
 */
package com.liulishuo.russell

import android.app.Activity
import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

object VerificationCodeStep1WithGeetestStep :
    (
    ProcessInput<Pair<ContextBinding<RequestVerificationCode>, RequestVerificationCode.VerificationChallenge>>,
    AuthContext, Context,
    (Either<Throwable, ProcessInput<Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge>>>) -> Unit
    ) -> () -> Unit by { last, context, android, callback ->
    val (binding, resp) = last.value
    /**
     * The binding yields the activity and gt3Bind needed by InitGeetest, plus value, the original
     * request whose target and isSignup feed the reply.
     */
    val (activity, gt3Bind, value) = binding
    fun geetestStep(resp: RequestVerificationCode.VerificationChallenge.Geetest): () -> Unit {
        // There is one handle per round, and both callbacks in the round check it first, so
        // disposing it silences the round.
        val disposable = CompositeDisposable()
        disposable += context.process(
            InitGeetest(
                gt3Bind, activity, resp.challengeParams.challenge, resp.challengeParams.gt
            ), last.prelude, android
        ) { response ->
            if (!disposable.isDisposed) when (response) {
                is Left -> callback(Left(response.value))
                is Right -> {
                    // The reply uses the prelude from the init result, not last.prelude.
                    context.process(
                        createRespondGeetestParams(
                            context, RespondGeetest(
                                resp.session, value.target, response.value.value, value.isSignup
                            ), android
                        ),
                        response.value.prelude,
                        android
                    ) { response2 ->
                        if (!disposable.isDisposed) when (response2) {
                            is Left -> callback(Left(response2.value))
                            is Right ->
                                if (response2.value.value is RequestVerificationCode.VerificationChallenge.Geetest) {
                                    // another Geetest round replaces whatever this step still holds
                                    if (disposable.state != CompositeDisposable.DisposedState) {
                                        // The check is doubled: the outer test skips the lock once
                                        // disposed, and the inner one stops a dispose that races
                                        // in from being overwritten with a live list.
                                        synchronized(disposable) {
                                            if (disposable.state != CompositeDisposable.DisposedState) {
                                                // After this, state holds only the new round's
                                                // handle in place of the earlier entries.
                                                disposable.state = listOf(
                                                    geetestStep(response2.value.value as RequestVerificationCode.VerificationChallenge.Geetest)
                                                )
                                            }
                                        }
                                    }
                                } else {
                                    callback(
                                        Right(
                                            response2.value.withValue(
                                                value to response2.value.value
                                            )
                                        )
                                    )
                                }
                        }
                    }
                }
            }
        }
        return disposable
    }
    when (resp) {
        is RequestVerificationCode.VerificationChallenge.Geetest -> geetestStep(resp)
        else -> {
            // No Geetest is needed, so callback runs synchronously before this function returns.
            callback(Right(last.withValue(value to resp)))
            disposed
        }
    }
}
