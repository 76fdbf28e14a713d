/*
 * Turns a CREATE_ACCOUNT challenge from an earlier step into a retry that waits for the app's
 * decision. handleCreateAccount unwraps the root cause. If the cause matches, it hands a
 * CreateAccountActionHandler to the caller's block on the main looper. When the handler's
 * onComplete is called, the CreateAccount processor runs with the challenge session and its result
 * is forwarded. launchCreateAccount wraps this around a no-op step and returns the disposable.
 */
@file:JvmName("CreateAccountKt")

package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

@Suppress("UNCHECKED_CAST")
fun <T, R> StepFactory<T, R>.handleCreateAccount(
  block: CreateAccountActionHandler.(android: Context) -> Unit
): StepFactory<T, R> {
  return this.retry { _, throwable, android ->
    val cause =
      if (throwable is ProcessorException) {
        throwable.getRootCause() ?: throwable
      } else {
        throwable
      }
    // Same value as CreateAccount.challengeType, so only account-creation challenges are
    // intercepted.
    if (cause is RequestAuthenticationChallenge && cause.challengeType == "CREATE_ACCOUNT") {
      StepProcessFuncs.asProcessFunc { _: Unit, _: Context, callback ->
        val disposable = CompositeDisposable()
        val listener = object : CreateAccountActionHandler {

          // missing keys resolve to null instead of throwing
          private val challengeParams: Map<String, Any?> =
            (cause.challengeParams ?: emptyMap()).withDefault { null }
          // Each value is read from the challenge-params key with the same name as the property.
          val nick: String? by challengeParams
          val avatar: String? by challengeParams

          override fun onComplete() {
            // After the caller disposes, a late onComplete starts nothing.
            if (!disposable.isDisposed) {
              disposable.addOrDispose(
                this@asProcessFunc.startFresh(
                  CreateAccount.toProcessor().lift().pipeM(NoOpProcessor),
                  cause.session,
                  android
                ) { result ->
                  callback(
                    when (result) {
                      is Left -> Either.left(
                        result.value.let {
                          // Gives callers the root error rather than the processor wrapper.
                          if (it is ProcessorException) {
                            it.getRootCause() ?: it
                          } else {
                            it
                          }
                        }
                      )
                      is Right -> Either.right(result.value.value as R)
                    }
                  )
                }
              )
            }
          }
        }

        mainLooperRunner {
          block(listener, android)
        }

        disposable
      }
    } else {
      // Any other error is passed on unchanged, so the retry does not recover it.
      StepProcessFuncs.error { throwable }
    }
  }
}

fun StepRunner.launchCreateAccount(
  block: CreateAccountActionHandler.(android: Context) -> Unit
): () -> Unit {
  val disposable = CompositeDisposable()
  disposable.addOrDispose(
    runStep(
      NoOpProcessor,
      createStepHandler(NoOpProcessor).handleCreateAccount(block).asAuthStepFactory()
    )
  )
  return disposable
}
