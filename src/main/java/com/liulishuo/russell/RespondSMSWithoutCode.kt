/*
 * Carries the mobile number, signup flag and session for SMS verification before the code is
 * known, and hands all processing to a VerifySmsCodeProcessor tagged "verify_sms_code". It can
 * also travel through a Parcel, where the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.liulishuo.russell

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RespondSMSWithoutCode(
        val mobile: String,
        val isSignup: Boolean,
        val session: String,
        val challengeInfo: Map<String, Any>?
) : LoggingProcessor<String, AuthenticationResult> by VerifySmsCodeProcessor("verify_sms_code", mobile, isSignup, session), Parcelable {

    /**
     * Takes the mobile from code.target, and the session and challengeInfo from the SMS challenge.
     */
    constructor(code: RequestVerificationCode, challenge: RequestVerificationCode.VerificationChallenge.SmsCode) :
            this(code.target, code.isSignup, challenge.session, challenge.challengeInfo)

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readByte() != 0.toByte(),
            parcel.readString()!!,
            if (parcel.readByte() != 0.toByte()) parcel.readSerializable() as? Map<String, Any> else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(mobile)
            writeByte(if (isSignup) 1 else 0)
            writeString(session)
            // A presence byte comes before the map so that null survives the round trip: 1 means a
            // serialized HashMap copy follows, and 0 means nothing follows, so the reader yields
            // null.
            challengeInfo?.let {
                writeByte(1)
                writeSerializable(HashMap(it))
            } ?: writeByte(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RespondSMSWithoutCode> {

        override fun createFromParcel(parcel: Parcel): RespondSMSWithoutCode {
            return RespondSMSWithoutCode(parcel)
        }

        override fun newArray(size: Int): Array<RespondSMSWithoutCode?> {
            return arrayOfNulls(size)
        }
    }
}
