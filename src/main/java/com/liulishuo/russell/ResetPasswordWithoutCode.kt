/*
 * ResetPasswordWithoutCode is a Parcelable processor that already holds the session, uid and
 * signup flag, and takes the user's typed code as its String input. Building it yields a function
 * that pairs the input with those stored fields to make a ResetPasswordCode and hands it to the
 * ResetPasswordCode step, ending with a ResetWithoutPassword. Parcelling writes session, uid and
 * then a flag byte, and the Parcel constructor must read them back in exactly that order.
 */
package com.liulishuo.russell

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

class ResetPasswordWithoutCode(
    private val session: String,
    private val uid: String,
    private val isSignup: Boolean
) : LoggingProcessor<String, ResetWithoutPassword> by object : LoggingProcessor<String, ResetWithoutPassword> {
    override val tag: String
        get() = "reset_password_code"

    // Turns the entered code into a ResetPasswordCode step; a failed conversion is reported at once.
    override fun build():
            (ProcessInput<String>, AuthContext, Context, (Either<Throwable, ProcessInput<ResetWithoutPassword>>) -> Unit) ->
    () -> Unit {
        // Made once per build call and shared by every call of the returned function.
        val processor = identity(ResetPasswordCode)

        return { input: ProcessInput<String>,
                 context: AuthContext,
                 android: Context,
                 result: (Either<Throwable, ProcessInput<ResetWithoutPassword>>) -> Unit ->
            val converted: Either<Throwable, ResetPasswordCode> = try {
                // Only the code comes from the input, and the other three fields are this object's
                // stored values.
                Right(ResetPasswordCode(session = session, uid = uid, code = input.value, isSignup = isSignup))
            } catch (e: Throwable) {
                Left(e)
            }
            when (converted) {
                is Right -> processor(input.update(converted.value), context, android, result)
                is Left -> {
                    // The failure is wrapped with the input's descriptors and reported at once,
                    // and disposed is returned in place of a running step's handle.
                    result(Left(ProcessorException.wrap(converted.value, input.descriptors)))
                    disposed
                }
            }
        }
    }
}, Parcelable {
    // Reads mirror writeToParcel's order. The !! makes a missing string throw, and any nonzero
    // byte counts as true.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(session)
        parcel.writeString(uid)
        parcel.writeByte(if (isSignup) 1 else 0)
    }

    override fun describeContents(): Int {
        // Zero declares no special contents such as file descriptors.
        return 0
    }

    // Equality compares all three stored fields, matching hashCode.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResetPasswordWithoutCode) return false

        if (session != other.session) return false
        if (uid != other.uid) return false
        if (isSignup != other.isSignup) return false

        return true
    }

    override fun hashCode(): Int {
        var result = session.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + (if (isSignup) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ResetPasswordWithoutCode(session=$session, uid=$uid, isSignup=$isSignup)"
    }

    // Android looks up the creator through the static field named CREATOR, which this companion
    // name provides.
    companion object CREATOR : Parcelable.Creator<ResetPasswordWithoutCode> {
        override fun createFromParcel(parcel: Parcel): ResetPasswordWithoutCode {
            return ResetPasswordWithoutCode(parcel)
        }

        override fun newArray(size: Int): Array<ResetPasswordWithoutCode?> {
            // The array starts filled with nulls of the requested size.
            return arrayOfNulls(size)
        }
    }
}
