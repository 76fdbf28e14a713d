/*
 * Binds an email address to an account by turning a verified credential's code into a BindFinal
 * request, running that request, and accepting only a SetPasswordSession as its answer. The class
 * holds the session, token and email and hands its processor behaviour to an anonymous
 * LoggingProcessor that captures those three values. build wraps the inner request in a
 * CompositeDisposable, which is both the cancel handle it returns and the gate that drops any
 * result arriving after disposal. The same three strings are written to and read back from a
 * Parcel, so the session can be recreated.
 */
package com.liulishuo.russell

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

/**
 * Being a data class, equality and hashCode come from session, token and email, the same three
 * values the delegate object captures.
 */
data class BindEmailSession(private val session: String,
                            private val token: String,
                            private val email: String)
    : LoggingProcessor<Credential, BindFinal.Response.SetPasswordSession> by object : LoggingProcessor<Credential, BindFinal.Response.SetPasswordSession> {

        override val tag: String = "bind_email"

        override fun build(): (ProcessInput<Credential>, AuthContext, Context, (Either<Throwable, ProcessInput<BindFinal.Response.SetPasswordSession>>) -> Unit) -> () -> Unit {
            val bindFinal = ProcessorOps.identity(BindFinal.Companion)

            // turns the verified code into a bind request and runs it through BindFinal
            val request = ProcessorOps.identity { input: ProcessInput<Credential>,
                                                  context: AuthContext,
                                                  android: Context,
                                                  onNext: (Either<Throwable, ProcessInput<BindFinal.Response>>) -> Unit ->
                val fail: (Either<Throwable, ProcessInput<BindFinal.Response>>) -> () -> Unit = {
                    onNext(it)
                    disposed
                }
                // Both reading the code and building BindFinal can throw, and catching here
                // reports the error through onNext with the input's descriptors. In that case fail
                // returns the shared disposed handle, since no request was started.
                val built: Either<Throwable, BindFinal> = try {
                    val code = input.result.code
                    Right(BindFinal(BindFinal.BindTarget.Email(email), code, session, token))
                } catch (e: Throwable) {
                    Left(e)
                }
                when (built) {
                    is Left -> fail(Left(ProcessorException.wrapWithDescriptors(built.value, input.descriptors)))
                    is Right -> bindFinal(input.withValue(built.value), context, android, onNext)
                }
            }

            // The container returned here is the caller's cancel handle for the whole bind.
            return { input, context, android, callback ->
                val outerActionContainer = CompositeDisposable()
                // Because of the isDisposed check inside the callback, results that arrive after
                // the caller disposes the container are silently ignored.
                outerActionContainer.addOrDispose(
                        request(input, context, android) { inner ->
                            if (!outerActionContainer.isDisposed) {
                                // only a SetPasswordSession is a valid answer to binding an email
                                val response: Either<Throwable, BindFinal.Response.SetPasswordSession> = try {
                                    // A Right holding any other Response subtype throws inside
                                    // this try and becomes a Left with IllegalArgumentException. A
                                    // Left passes through unchanged.
                                    when (inner) {
                                        is Right -> Right(inner.value.result as? BindFinal.Response.SetPasswordSession
                                                ?: throw IllegalArgumentException("Illegal response from bind email"))
                                        is Left -> inner
                                    }
                                } catch (e: Throwable) {
                                    Left(e)
                                }
                                // On success, replaceResult keeps the inner ProcessInput and swaps
                                // only its result for the narrowed response.
                                callback(when (response) {
                                    is Left -> response
                                    is Right -> inner.replaceResult(response.value)
                                })
                            }
                        })
                outerActionContainer
            }
        }
    }, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // The write order session, token, email must match the read order in the Parcel constructor,
    // or the fields come back swapped.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.session)
        parcel.writeString(this.token)
        parcel.writeString(this.email)
    }

    // The !! throws NullPointerException if the Parcel holds a null string in any of the three
    // slots.
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!)

    companion object CREATOR : Parcelable.Creator<BindEmailSession> {
        override fun createFromParcel(parcel: Parcel): BindEmailSession {
            return BindEmailSession(parcel)
        }

        override fun newArray(size: Int): Array<BindEmailSession?> {
            return arrayOfNulls(size)
        }
    }
}
