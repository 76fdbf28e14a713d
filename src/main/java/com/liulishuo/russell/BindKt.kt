/*
 * Builds the flows that start binding a mobile or an email. Each flow reads the code input, asks
 * RequestVerificationCode for a challenge, checks the challenge type, and reports a session or an
 * error through a callback. Each flow returns a handle that cancels the work when called. params
 * maps a bind target and its confirmation into the matching Params variant for the final bind
 * request. The two flows differ only in input type, accepted challenge and session shape, and only
 * the mobile session keeps the challenge info.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

/**
 * Picks the Mobile or Email Params by the target's type. The code, session and token come from
 * bindConfirm, and device ids are computed on each call from this AuthContext and the Android
 * context.
 */
internal fun AuthContext.params(): (BindFinal.BindTarget, BindFinal, Context) -> BindFinal.Params =
  { bindTarget, bindConfirm, androidContext ->
    when (bindTarget) {
      is BindFinal.BindTarget.Mobile -> BindFinal.Params.Mobile(
        bindTarget.mobile,
        bindConfirm.code,
        clientPlatform,
        bindConfirm.session,
        bindConfirm.token,
        DeviceIds.of(this@params, androidContext),
        poolId
      )
      is BindFinal.BindTarget.Email -> BindFinal.Params.Email(
        bindTarget.email,
        bindConfirm.code,
        clientPlatform,
        bindConfirm.session,
        bindConfirm.token,
        DeviceIds.of(this@params, androidContext),
        poolId
      )
    }
  }


/**
 * Both processors are built once inside run and shared by every call. Each call returns its own
 * CompositeDisposable, and once it is disposed, completion is no longer invoked.
 */
val bindMobileFlow: (ProcessorSuccess<BindMobileCode>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<BindMobileSession>>) -> Unit) -> () -> Unit =
  run {
    val requestCode = ProcessorOps.identity(RequestVerificationCode)
    // The result of this processor is destructured below into the input code and the challenge, so
    // the input must travel alongside the challenge.
    val flow = ProcessorOps.identity(pairWithInput { input: ProcessorSuccess<BindMobileCode>, context: AuthContext, androidContext: Context,
                                                     callback: (Either<Throwable, ProcessorSuccess<RequestVerificationCode.VerificationChallenge>>) -> Unit ->
      // a failure while reading the input is reported as a ProcessorException carrying the input's descriptors
      val bindMobileCode: Either<Throwable, BindMobileCode> = try {
        Right(input.result)
      } catch (e: Throwable) {
        Left(ProcessorException.wrap(e, input.descriptors))
      }
      when (bindMobileCode) {
        is Left -> {
          callback(bindMobileCode)
          // No request was started, so after reporting the error the already-disposed handle is
          // returned.
          disposed
        }
        is Right -> requestCode(input.withResult(bindMobileCode.value), context, androidContext, callback)
      }
    });
    { success, context, androidContext, completion ->
      val disposable = CompositeDisposable()
      // The request's handle is added to disposable, so disposing the returned handle also
      // disposes the pending request.
      disposable.add(flow(success, context, androidContext) { inner ->
        // results arriving after disposal are dropped
        if (!disposable.isDisposed) {
          val session: Either<Throwable, BindMobileSession> = try {
            when (inner) {
              is Left -> inner
              is Right -> {
                val (bindMobileCode, verificationChallenge) = inner.value.result
                // Only an SMS code challenge can become a mobile session. Any other type makes
                // require throw IllegalArgumentException, which the catch below turns into a Left.
                require(verificationChallenge is RequestVerificationCode.VerificationChallenge.SmsCode) {
                  verificationChallenge.typeName + " is not supported when binding mobile"
                }
                Right(
                  BindMobileSession(
                    verificationChallenge.session,
                    bindMobileCode.token,
                    bindMobileCode.target,
                    verificationChallenge.challengeInfo
                  )
                )
              }
            }
          } catch (e: Throwable) {
            // Errors raised while building the session are passed on as they are, without the
            // descriptors added to input-read failures.
            Left(e)
          }
          // On success the session takes the challenge's place as the result, while the rest of
          // inner's ProcessorSuccess is kept.
          completion(
            when (session) {
              is Left -> session
              is Right -> inner.replaceResult(session.value)
            }
          )
        }
      })
      disposable
    }
  }

/**
 * Mirrors bindMobileFlow, but accepts only a VerifyCode challenge and builds a session without
 * challenge info.
 */
private val bindEmailFlow: (ProcessorSuccess<BindEmailCode>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<BindEmailSession>>) -> Unit) -> () -> Unit =
  run {
    val requestCode = ProcessorOps.identity(RequestVerificationCode)
    val flow = ProcessorOps.identity(pairWithInput { input: ProcessorSuccess<BindEmailCode>, context: AuthContext, androidContext: Context,
                                                     callback: (Either<Throwable, ProcessorSuccess<RequestVerificationCode.VerificationChallenge>>) -> Unit ->
      // a failure while reading the input is reported as a ProcessorException carrying the input's descriptors
      val bindEmailCode: Either<Throwable, BindEmailCode> = try {
        Right(input.result)
      } catch (e: Throwable) {
        Left(ProcessorException.wrap(e, input.descriptors))
      }
      when (bindEmailCode) {
        is Left -> {
          callback(bindEmailCode)
          disposed
        }
        is Right -> requestCode(input.withResult(bindEmailCode.value), context, androidContext, callback)
      }
    });
    { success, context, androidContext, completion ->
      val disposable = CompositeDisposable()
      disposable.add(flow(success, context, androidContext) { inner ->
        // results arriving after disposal are dropped
        if (!disposable.isDisposed) {
          val session: Either<Throwable, BindEmailSession> = try {
            when (inner) {
              is Left -> inner
              is Right -> {
                val (bindEmailCode, verificationChallenge) = inner.value.result
                // Any challenge other than VerifyCode throws here and ends up as a Left passed to
                // completion.
                require(verificationChallenge is RequestVerificationCode.VerificationChallenge.VerifyCode) {
                  verificationChallenge.typeName + " is not supported when binding email"
                }
                Right(BindEmailSession(verificationChallenge.session, bindEmailCode.token, bindEmailCode.target))
              }
            }
          } catch (e: Throwable) {
            Left(e)
          }
          completion(
            when (session) {
              is Left -> session
              is Right -> inner.replaceResult(session.value)
            }
          )
        }
      })
      disposable
    }
  }

/** Sends the code for binding a mobile: the first half of [bindMobileFlow]. */
val sendBindMobileCode: (ProcessorSuccess<BindMobileCode>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<BindMobileSession>>) -> Unit) -> () -> Unit
  get() = bindMobileFlow
