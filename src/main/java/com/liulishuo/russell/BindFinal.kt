/*
 * Binds an email or mobile number to an account with one POST, where the BindTarget case chooses
 * both the endpoint and the request parameters. The companion processor builds the parameters,
 * posts them and maps the raw body into a Response. The result is NoSession when the server sends
 * no session, otherwise SetPasswordSession, which can chain into the set-password step with that
 * session and can be passed through an Android Parcel.
 */
package com.liulishuo.russell

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.network.BaseResponse
import com.liulishuo.russell.network.ResponseMapper

/**
 * Binds an email or a mobile.
 *
 * - response type: [Response]
 */
data class BindFinal(
  val target: BindTarget,
  val code: String,
  val session: String,
  val token: String
) {

  sealed class BindTarget {
    data class Email(val email: String) : BindTarget()
    data class Mobile(val mobile: String) : BindTarget()
  }

  companion object : StepProcessor<BindFinal, Response>() {
    override val descriptor = BindProcessor

    fun endpointFor(target: BindTarget): String {
      // The when is exhaustive over the sealed BindTarget, so adding a new target case stops
      // compilation until it is given an endpoint here.
      return when (target) {
        is BindTarget.Email -> ApiPaths.INSTANCE.bindEmail
        is BindTarget.Mobile -> ApiPaths.INSTANCE.bindMobile
      }
    }

    override fun AuthContext.invoke(
      input: BindFinal,
      android: Context,
      callback: (Either<Throwable, Response>) -> Unit
    ): () -> Unit {
      val endpoint = endpointFor(input.target)
      // flatMap runs narrow only on a successful request, so both network failures and mapping
      // failures reach the callback as a Left.
      return post<RawResponse>(endpoint, params()(input.target, input, android), android) {
        // unwraps the raw body into a [Response]
        callback(it.flatMap { raw -> raw.narrow })
      }
    }
  }

  sealed class Params {

    @Keep
    data class Email(
      val email: String,
      val code: String,
      val clientPlatform: String,
      val session: String,
      val token: String,
      val deviceId: String,
      val poolId: String
    ) : Params()

    @Keep
    data class Mobile(
      val mobile: String,
      val code: String,
      val clientPlatform: String,
      val session: String,
      val token: String,
      val deviceId: String,
      val poolId: String
    ) : Params()
  }

  @Keep
  internal class RawResponse(val session: String?) : BaseResponse() {
    val narrow: Either<Throwable, Response>
      get() = ResponseMapper.map(this).map {
        // A body with session "abc" yields SetPasswordSession("abc"), and a null session yields
        // NoSession.
        if (it.session != null)
          Response.SetPasswordSession(it.session)
        else
          Response.NoSession
      }
  }

  sealed class Response {
    /**
     * 绑定成功
     */
    object NoSession : Response()

    /**
     * 绑定成功
     */
    data class SetPasswordSession(
      private val session: String
    ) : Response(),
      LoggingProcessor<SetPasswordInput, SetPassword.Response> by Labeled("set_password", {
        /**
         * The token and strength come from the caller's input, while the session is the one kept
         * from the bind response.
         */
        SetPassword.process.mapInput { input: SetPasswordInput ->
          SetPassword.WithSession(input.token, session, input.strength)
        }
      }),
      Parcelable {
      // Reads the single string written by writeToParcel, so both must keep the same order; the !!
      // throws if a null string is read.
      constructor(parcel: Parcel) : this(parcel.readString()!!)

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(session)
      }

      override fun describeContents(): Int {
        return 0
      }

      companion object CREATOR : Parcelable.Creator<SetPasswordSession> {
        override fun createFromParcel(parcel: Parcel): SetPasswordSession {
          return SetPasswordSession(parcel)
        }

        override fun newArray(size: Int): Array<SetPasswordSession?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  /**
   * Serves as the companion processor's descriptor, and toString gives it a readable label.
   */
  object BindProcessor : Marker {
    override fun toString(): String {
      return "Processor for BIND_EMAIL/BIND_MOBILE"
    }
  }
}
