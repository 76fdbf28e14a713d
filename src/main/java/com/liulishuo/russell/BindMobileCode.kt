/*
 * Describes a verification-code request for binding a mobile number and makes it Parcelable. It
 * passes the number, a BindMobile API target built from the token, and the signup flag up to
 * RequestVerificationCode. The parcel constructor reads fields in the same order that
 * writeToParcel writes them: mobile, token, then the flag.
 */
package com.liulishuo.russell

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Verification code request for binding a mobile number.
 */
@Keep
data class BindMobileCode(
    val mobile: String,
    val token: String,
    override val isSignup: Boolean
) : RequestVerificationCode(
    mobile,
    RequestVerificationCode.Api.Bind.BindMobile(token),
    isSignup
), Parcelable {

    /**
     * Reads must follow the write order in writeToParcel. A null string read from the parcel
     * throws here because of the non-null assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobile)
        parcel.writeString(token)
        // The boolean travels as one byte, 1 for true and 0 for false. On reading, any nonzero
        // byte counts as true.
        parcel.writeByte((if (isSignup) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Android framework can find it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<BindMobileCode> {
        override fun createFromParcel(parcel: Parcel): BindMobileCode {
            return BindMobileCode(parcel)
        }

        override fun newArray(size: Int): Array<BindMobileCode?> {
            return arrayOfNulls(size)
        }
    }
}
