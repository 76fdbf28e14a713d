/*
 * Turns a password string into an AuthenticationResult. It builds a ResetPassword request from the
 * stored session and signup flag, then runs ResetPassword's processors on it. The public class
 * only forwards tag, build and every invoke overload to a private anonymous delegate, which holds
 * all of the processing logic. Parcel support writes session and then isSignup as a byte, and the
 * Parcel constructor reads them back in that same order.
 */
package com.liulishuo.russell

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

class ResetWithoutPassword(
    private val session: String,
    private val isSignup: Boolean
) : LoggingProcessor<String, AuthenticationResult>, Parcelable {
    companion object CREATOR : Parcelable.Creator<ResetWithoutPassword> {
        override fun createFromParcel(parcel: Parcel): ResetWithoutPassword {
            return ResetWithoutPassword(parcel)
        }

        override fun newArray(size: Int): Array<ResetWithoutPassword?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must follow the order used by writeToParcel, string first and byte second. A null
     * string here throws through the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readByte() != 0.toByte()
    )

    /**
     * Taken from the delegate, so this processor reports the tag "reset_password".
     */
    override val tag: String
        get() = delegate.tag

    // 用 session 和输入构造 ResetPassword，再交给 ResetPassword 的处理器
    private val delegate: LoggingProcessor<String, AuthenticationResult> = object :
        LoggingProcessor<String, AuthenticationResult> {
        override val tag: String
            get() = "reset_password"

        // ResetPassword.processors() is fetched once per build call, and every input passed
        // through the returned processor reuses it.
        override fun build(): Processor<String, AuthenticationResult> {
            val processor = ResetPassword.processors()
            return with(Holder.instance) {
                processorOf { input: ProcessInput<String>,
                              authContext: AuthContext,
                              context: Context,
                              callback: (Either<Throwable, ProcessInput<AuthenticationResult>>) -> Unit ->
                    val onError: (Either<Throwable, ProcessInput<AuthenticationResult>>) -> () -> Unit = {
                        callback(it)
                        disposed
                    }
                    // Reading input.result and constructing ResetPassword sit inside try. Any
                    // throw becomes a Left wrapped with the input's descriptors instead of
                    // escaping the processing call.
                    val result: Either<Throwable, ResetPassword> = try {
                        val password = input.result
                        Right(ResetPassword(session, password, isSignup))
                    } catch (e: Throwable) {
                        val wrapped = ProcessorException.wrapWithDescriptors(e, input.descriptors)
                        Left(wrapped)
                    }
                    // On Left, the callback gets the error at once and `disposed` is returned as
                    // the canceller. On Right, input.update replaces the payload with the
                    // ResetPassword while keeping the rest of the input, and the processor's own
                    // canceller is returned.
                    when (result) {
                        is Left -> onError(Left(result.value))

                        is Right -> processor(
                            input.update(
                                result.value
                            ),
                            authContext,
                            context,
                            callback
                        )
                    }
                }.asProcessor().rflatMap(NoOpProcessor) as Processor<String, AuthenticationResult>
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(session)
        parcel.writeByte(if (isSignup) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResetWithoutPassword) return false

        if (session != other.session) return false
        if (isSignup != other.isSignup) return false

        return true
    }

    override fun hashCode(): Int {
        var result = session.hashCode()
        // Only session and isSignup take part, matching equals. For example, isSignup true gives
        // 31 * session.hashCode() + 1.
        result = 31 * result + (if (isSignup) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ResetWithoutPassword(session=$session, isSignup=$isSignup)"
    }

    override fun build(): Processor<String, AuthenticationResult> {
        return delegate.build()
    }


    /**
     * Each invoke overload goes straight to the delegate, so behaviour stays identical whichever
     * entry point a caller uses.
     */
    override fun invoke(input: ProcessInput<String>, authContext: AuthContext, context: Context, callback: (Either<Throwable, ProcessInput<AuthenticationResult>>) -> Unit): () -> Unit {
        return delegate.invoke(input, authContext, context, callback)
    }

    override fun invoke(): Processor<String, AuthenticationResult> {
        return delegate.invoke()
    }

    override fun invoke(isDebug: Boolean): Processor<String, AuthenticationResult> {
        return delegate.invoke(isDebug)
    }
}
