/*
 * Wraps the verify-code step as a callable, parcelable processor that holds a mobile number, a
 * session and optional challenge info. Invoking it combines the code from the process input with
 * those fields into an Input. It then runs a processor built from Step, which posts the code to
 * the auth-challenge endpoint and narrows the response into an AuthenticationResult. If building
 * the input fails, the error is wrapped with descriptors and sent to the callback instead. The
 * parcel methods write and read the fields in matching order.
 */
package com.liulishuo.russell

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

class VerifyMobileWithoutCode(
    val mobile: String,
    val session: String,
    val challengeInfo: Map<String, Any>?
): (ProcessInput<String>, AuthContext, Context, (Either<Throwable, ProcessInput<AuthenticationResult>>) -> Unit) -> () -> Unit,
    Parcelable {
    // Builds the step input from the received code and forwards it to the verify-code step.
    private val invoker: (ProcessInput<String>, AuthContext, Context, (Either<Throwable, ProcessInput<AuthenticationResult>>) -> Unit) -> () -> Unit =
        ProcessorOps.process(Step).let { processor ->
            { p1, p2, p3, p4 ->
                val input: Either<Throwable, Input> = try {
                    // Any throwable raised while assembling the Input is caught below as a Left,
                    // so the step never starts with a half-built input.
                    Right(
                        Input(
                            mobile,
                            p1.result,
                            session,
                            challengeInfo
                        )
                    )
                } catch (e: Throwable) {
                    Left(e)
                }
                val checked = when (input) {
                    is Right -> input
                    is Left -> Left(ProcessorException.wrap(input.value, p1.descriptors))
                }
                when (checked) {
                    is Left -> {
                        // On failure the callback fires at once and disposed is returned, because
                        // no request was started.
                        p4(Left(checked.value))
                        disposed
                    }
                    is Right -> processor(p1.withResult(checked.value), p2, p3, p4)
                }
            }
        }

    data class Input(
        val mobile: String,
        val code: String,
        val session: String,
        val challengeInfo: Map<String, Any>?
    )

    override fun invoke(
        p1: ProcessInput<String>,
        p2: AuthContext,
        p3: Context,
        p4: (Either<Throwable, ProcessInput<AuthenticationResult>>) -> Unit
    ) = invoker.invoke(p1, p2, p3, p4)

    object Step: StepProcessor<Input, AuthenticationResult>() {
        val type = "VERIFY_CODE"
        val tag = ApiPaths.INSTANCE.respondToAuthChallenge

        override val descriptor = VerifyCodeDescriptor

        /**
         * Posts Params to the tag path, passes request errors through unchanged, and narrows a
         * successful AuthResponse into the result type.
         */
        override fun AuthContext.invoke(
            input: Input,
            android: Context,
            callback: (Either<Throwable, AuthenticationResult>) -> Unit
        ): () -> Unit = post<AuthResponse>(
            tag,
            Params(CodeResp(code = input.code, uid = input.mobile), input.session, buildRussellRequest(this, true, android)),
            android
        ) { result ->
            callback(
                when (result) {
                    is Left -> result
                    is Right -> result.value.narrow()
                }
            )
        }

        @Keep
        data class CodeResp(
            val code: String,
            val uid: String
        )

        @Keep
        class Params(val codeResp: CodeResp, val session: String, base: RussellRequest): RussellRequest.Impl(base) {
            /**
             * Sent with each request so the server receives the challenge type VERIFY_CODE.
             */
            val challengeType = type
        }
    }

    object VerifyCodeDescriptor: Marker {
        override fun toString(): String = "Descriptor for VerifyCode at ${Step.tag}"
    }

    /**
     * The write order must match the parcel constructor: mobile, session, a presence byte, then
     * the map only when that byte is 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(mobile)
            writeString(session)
            if (challengeInfo != null) {
                writeByte(1)
                // Copied into a HashMap because writeSerializable needs a Serializable value,
                // which the Map interface does not guarantee.
                writeSerializable(HashMap(challengeInfo))
            } else {
                writeByte(0)
            }
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyMobileWithoutCode) return false
        return mobile == other.mobile
            && session == other.session
            && challengeInfo == other.challengeInfo
    }

    override fun hashCode(): Int {
        var result = mobile.hashCode()
        result = 31 * result + session.hashCode()
        result = 31 * result + (challengeInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "VerifyMobileWithoutCode(mobile=$mobile, session=$session, challengeInfo=$challengeInfo)"

    companion object {
        @Suppress("UNCHECKED_CAST")
        private fun readChallengeInfo(parcel: Parcel) = run {
            // A 0 byte means no map was written; any other byte reads the serialized value, which
            // yields null if it is not a Map.
            when (parcel.readByte()) {
                0.toByte() -> null
                else -> parcel.readSerializable() as? Map<String, Any>
            }
        }

        @JvmField val CREATOR = object: Parcelable.Creator<VerifyMobileWithoutCode> {
            override fun createFromParcel(parcel: Parcel) = VerifyMobileWithoutCode(parcel)

            override fun newArray(size: Int) = arrayOfNulls<VerifyMobileWithoutCode>(size)
        }
    }

    /**
     * Reads the fields back in writeToParcel order; a null string fails with a
     * NullPointerException at the non-null assertion.
     */
    constructor(parcel: Parcel): this(
        parcel.readString()!!,
        parcel.readString()!!,
        readChallengeInfo(parcel)
    )
}
