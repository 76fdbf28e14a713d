/*
 * Holds what is needed to finish binding a mobile number: session, token, mobile and optional
 * challenge info. It acts as a logging processor by delegating to an anonymous object. That object
 * maps a Credential into a BindFinal request and runs BindFinal.process on it. The class is
 * Parcelable, and it writes challengeInfo behind a presence byte so that a null value survives the
 * round trip.
 */
package com.liulishuo.russell

import android.os.Parcel
import android.os.Parcelable

import java.util.HashMap

data class BindMobileSession(
    private val session: String,
    val token: String,
    val mobile: String,
    val challengeInfo: Map<String, Any?>?
) : LoggingProcessor<Credential, BindFinal.Response> by object : LoggingProcessor<Credential, BindFinal.Response> {
    override val tag: String = "bind_mobile"

    /**
     * Only credential.code comes from the input. The mobile target, session and token come from
     * the constructor values that the delegate captures.
     */
    override fun build(): ProcessorFunc<Credential, BindFinal.Response> = BindFinal.process
        .mapInput { credential: Credential ->
            BindFinal(
                BindFinal.BindTarget.Mobile(mobile),
                credential.code,
                session,
                token
            )
        }
}, Parcelable {
    companion object CREATOR : Parcelable.Creator<BindMobileSession> {
        override fun createFromParcel(parcel: Parcel): BindMobileSession {
            return BindMobileSession(parcel)
        }

        override fun newArray(size: Int): Array<BindMobileSession?> {
            return arrayOfNulls(size)
        }
    }

    // Field order must match writeToParcel: three strings, then a flag byte, then the map only
    // when the flag is nonzero.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte().let { i ->
            if (i != 0.toByte()) {
                @Suppress("UNCHECKED_CAST")
                parcel.readSerializable() as? Map<String, Any?>
            } else null
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(session)
        dest.writeString(token)
        dest.writeString(mobile)
        challengeInfo.let {
            if (it != null) {
                dest.writeByte(1)
                // The map is copied into a HashMap because HashMap is Serializable and an
                // arbitrary Map need not be. Every value must still be serializable, or the write
                // throws.
                dest.writeSerializable(HashMap(it))
            } else dest.writeByte(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
