/*
 * Models the outcome of an authentication attempt as a sealed type with two parcelable variants:
 * Success, which carries the result, and VerifyMobile, which carries a session and challenge data
 * and can build a processor that requests and checks a verification code. requireResult returns a
 * value only for Success and throws FeatureNotSupported for VerifyMobile. Both variants write
 * their optional challenge map as a presence flag, a size and then key/value pairs, and each
 * CREATOR must read fields in exactly the order writeToParcel wrote them. VerifyMobile embeds an
 * optional Success by writing its fields inline and reading them back through Success.CREATOR.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Disposable
import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

/**
 * The result of an authentication attempt.
 *
 * It is either a [Success],
 * or [VerifyMobile] when the user's mobile phone number
 * has to be verified before the authentication can complete.
 */
sealed class MaybeAuthenticationResult {

    /**
     * Returns the authentication result,
     * or throws [FeatureNotSupported] if this result does not carry one.
     */
    open fun requireResult(): AuthenticationResult = throw FeatureNotSupported(this)

    /**
     * The authentication succeeded.
     *
     * @param result the successful authentication result
     * @param challengeInfo the challenge info passed along with the result
     */
    data class Success(
        val result: AuthenticationResult,
        val challengeInfo: Map<String, Any>?
    ) :
        MaybeAuthenticationResult(), Parcelable {
        // Only Success overrides this, so calling requireResult on VerifyMobile falls through to
        // the base method and throws FeatureNotSupported.
        override fun requireResult(): AuthenticationResult = result

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {

            // The result is written first because createFromParcel reads it first, using Success's
            // class loader.
            dest.writeParcelable(result, flags)

            // A null map is written as a single 0. A non-null map is written as 1, then its size,
            // then each key and value in iteration order; for example, {"a"=5} becomes 1, 1, "a",
            // 5.
            challengeInfo?.let { challengeInfo ->
                dest.writeInt(1)
                dest.writeInt(challengeInfo.size)
                for ((key, value) in challengeInfo) {
                    with(dest) {
                        writeString(key)
                        // writeValue writes a type tag before the value, and Parcel throws at
                        // runtime for value types it cannot marshal.
                        writeValue(value)
                    }
                }
            } ?: dest.writeInt(0)
        }

        companion object {

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Success> = object : Parcelable.Creator<Success> {

                override fun createFromParcel(source: Parcel): Success {
                    val result = source.readParcelable<AuthenticationResult>(Success::class.java.classLoader)
                    // This mirrors the writer: the flag decides between null and a map. The size
                    // is read once, used as the initial capacity and as the loop count, and
                    // LinkedHashMap keeps the written order.
                    val challengeInfo = if (source.readInt() != 0) {
                        val size = source.readInt()
                        LinkedHashMap<String, Any>(size).apply {
                            repeat(size) {
                                // The declared map type has non-null keys and values, so parcels
                                // produced by writeToParcel satisfy these non-null assertions.
                                put(source.readString()!!, source.readValue(Any::class.java.classLoader)!!)
                            }
                        }
                    } else {
                        null
                    }
                    // Unmarshalling throws NullPointerException if the parcel held a null result.
                    return Success(
                        result!!,
                        challengeInfo
                    )
                }

                override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The user's mobile phone number has to be verified
     * before the authentication can complete.
     *
     * @param session the session the verification code is requested for
     */
    data class VerifyMobile(
        val session: String,
        val challengeInfo: Map<String, Any>?,
        val challengeType: String,
        val challengeParams: Parcelable?,
        val defaultUser: Success?
    ) : MaybeAuthenticationResult(), Parcelable {

        /**
         * Creates a processor that requests a verification code for [session]
         * and verifies the mobile phone number with it.
         */
        fun createProcessor():
                (ProcessInput<ContextBinding<String>>,
                 AuthContext,
                 Context,
                 Consumer<Either<Throwable, ProcessInput<VerifyMobileWithoutCode>>>) -> Disposable {
            // The verification chain is composed once per createProcessor call and is then shared
            // by every invocation of the returned function: the geetest step, a narrowing to the
            // VerifyCode challenge, and code verification.
            val verification = geetestVerificationProcessor.identity()
                .require<RequestVerificationCode.VerificationChallenge.VerifyCode>()
                .identity()
                .verifyCode()
                .identity()
            return object : (ProcessInput<ContextBinding<String>>,
                             AuthContext,
                             Context,
                             Consumer<Either<Throwable, ProcessInput<VerifyMobileWithoutCode>>>) -> Disposable {
                override fun invoke(
                    p1: ProcessInput<ContextBinding<String>>,
                    p2: AuthContext,
                    p3: Context,
                    p4: Consumer<Either<Throwable, ProcessInput<VerifyMobileWithoutCode>>>
                ): Disposable {
                    // a failure is reported right away, leaving nothing to dispose
                    val onFailure = { failure: Either<Throwable, ProcessInput<VerifyMobileWithoutCode>> ->
                        p4(failure)
                        disposed
                    }
                    // Any exception while building the request becomes a Left wrapped with the
                    // input's descriptors, so the caller gets it through the consumer instead of
                    // as a thrown exception.
                    val mapped = try {
                        val binding = p1.result
                        // The activity and gt3Bind of the incoming binding are kept, and only its
                        // value is replaced by a request for the VerifyMobile API tied to this
                        // result's session.
                        Right(ContextBinding(binding.activity,
                                binding.gt3Bind,
                                RequestVerificationCode(
                                        binding.value,
                                        RequestVerificationCode.Api.Verify.VerifyMobile(session),
                                        true
                                )
                        ))
                    } catch (e: Throwable) {
                        Left(ProcessorException.wrap(e, p1.descriptors))
                    }
                    // On failure the consumer is called at once and the already-disposed handle is
                    // returned. On success the request replaces the input's result, keeping its
                    // descriptors, and the disposable from the verification chain is returned.
                    return when (mapped) {
                        is Left -> onFailure(Left(mapped.value))
                        is Right -> verification(p1.withResult(mapped.value), p2, p3, p4)
                    }
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {

            // The write order is session, challenge map (same encoding as Success), challengeType,
            // challengeParams, then the defaultUser flag followed by its fields.
            dest.writeString(session)

            challengeInfo?.let { challengeInfo ->
                dest.writeInt(1)
                dest.writeInt(challengeInfo.size)
                for ((key, value) in challengeInfo) {
                    with(dest) {
                        writeString(key)
                        writeValue(value)
                    }
                }
            } ?: dest.writeInt(0)

            dest.writeString(challengeType)
            dest.writeParcelable(challengeParams, flags)
            defaultUser?.let { defaultUser ->
                dest.writeInt(1)
                // Success is written inline rather than with writeParcelable, so no class name
                // precedes it, and the reader must call Success.CREATOR directly after seeing the
                // flag.
                defaultUser.writeToParcel(dest, 0)
            } ?: dest.writeInt(0)
        }

        companion object {

            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<VerifyMobile> = object : Parcelable.Creator<VerifyMobile> {

                override fun createFromParcel(source: Parcel): VerifyMobile {
                    // Each read must match the write order above; a mismatch shifts every
                    // following field.
                    val session = source.readString()
                    val challengeInfo = if (source.readInt() != 0) {
                        val size = source.readInt()
                        LinkedHashMap<String, Any>(size).apply {
                            repeat(size) {
                                put(source.readString()!!, source.readValue(Any::class.java.classLoader)!!)
                            }
                        }
                    } else {
                        null
                    }
                    val challengeType = source.readString()
                    val challengeParams = source.readParcelable<Parcelable>(VerifyMobile::class.java.classLoader)
                    val defaultUser = if (source.readInt() != 0) {
                        // This reads the inline Success fields written by
                        // defaultUser.writeToParcel.
                        Success.CREATOR.createFromParcel(source)
                    } else {
                        null
                    }
                    // session and challengeType are always written as non-null strings, so these
                    // assertions hold for parcels produced by writeToParcel.
                    return VerifyMobile(
                        session!!,
                        challengeInfo,
                        challengeType!!,
                        challengeParams,
                        defaultUser
                    )
                }

                override fun newArray(size: Int): Array<VerifyMobile?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The message embeds the data-class toString of the result that lacked the requested feature.
     */
    data class FeatureNotSupported(val result: MaybeAuthenticationResult) : Exception("$result is not supported by your client.")
}
