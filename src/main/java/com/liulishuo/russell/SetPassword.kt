/*
 * Models set-password requests as a sealed hierarchy in which each shown input is an Unscoped that
 * materializes to itself, and sends them to the set-password API through the companion step
 * processor. The step passes transport failures through unchanged. It runs successful responses
 * through mapResponse before calling back.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.BaseResponse
import com.liulishuo.russell.network.mapResponse

sealed class SetPassword {
  /**
   * Unscoped returns itself, and neither WithSession nor WithPWD.Params overrides that, so neither
   * needs the context to produce its value.
   */
  abstract fun materialize(context: AuthContext): Unscoped

  @Keep
  class Response: BaseResponse()

  @Keep
  data class WithSession(
    val token: String,
    val session: String,
    val password: String
  ) : Unscoped()

  open class Unscoped : SetPassword() {
    override fun materialize(context: AuthContext): Unscoped = this
  }

  /**
   * WithPWD only groups Params, which, as an Unscoped, is a SetPassword input just like
   * WithSession.
   */
  object WithPWD {
    @Keep
    data class Params(
      val token: String,
      val currentPwd: String,
      val password: String,
      val poolId: String
    ) : Unscoped()
  }

  object SetPasswordDescriptor : Marker {
    override fun toString(): String = "Processor for $api"
  }

  companion object : StepProcessor<SetPassword, Response>() {
    val api: String = ApiPaths.INSTANCE.setPassword

    override fun AuthContext.createStep(
        input: SetPassword,
        android: Context,
        callback: (Either<Throwable, Response>) -> Unit
    ): () -> Unit {
      // A successful response still has to be checked for a server-side error.
      val allCallback = { result: Either<Throwable, Response> ->
        callback(when (result) {
          is Left -> result
          is Right -> mapResponse(result.value)
        })
      }
      // The input object itself is posted; createStep never calls materialize on it.
      return post(api, input, android, allCallback)
    }

    override val descriptor: SetPasswordDescriptor = SetPasswordDescriptor
  }
}
