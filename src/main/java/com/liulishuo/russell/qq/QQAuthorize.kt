/*
 * Describes a QQ login request and runs it as a step. The companion first subscribes to the shared
 * result of QQLoginCallback.INSTANCE, then calls tencent.login from an activity or a fragment with
 * that same callback instance. The first non-null result that reaches the subscription goes to the
 * caller. The subscription is then disposed and the shared result is reset to null, so a leftover
 * value cannot reach a later login.
 */
package com.liulishuo.russell.qq

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Marker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.tencent.tauth.Tencent

data class QQAuthorize(val input: AuthorizeInput, val scope: String) {

  sealed class AuthorizeInput {
    abstract val isQR: Boolean

    data class ActivityInput(val activity: Activity, override val isQR: Boolean) : AuthorizeInput()
    /**
     * Fragment and isQR are mutable, and fragment may be null; it is passed to tencent.login as it
     * stands.
     */
    data class FragmentInput(var fragment: Fragment? = null, override var isQR: Boolean = false): AuthorizeInput()
  }

  companion object : StepProcessor<Pair<Tencent, QQAuthorize>, QQAuthResp>() {

    object AuthorizeDescriptor : Marker

    override val descriptor = AuthorizeDescriptor

    override fun AuthContext.invoke(input: Pair<Tencent, QQAuthorize>, android: Context, callback: (Either<Throwable, QQAuthResp>) -> Unit): () -> Unit {
      val thisDisposable = CompositeDisposable()
      val tencent = input.first
      val authorize = input.second

      // Deliver the first login result only once, then stop listening and clear the shared result.
      thisDisposable.addOrDispose(
          QQLoginCallback.INSTANCE.result
              .updates
              .subscribe { either ->
                if (!thisDisposable.isDisposed) {
                  either?.apply {
                    callback(this)
                    thisDisposable.dispose()
                    QQLoginCallback.INSTANCE.result.value = null
                  }
                }
              }
      )

      authorize.input.let {
        when (it) {
          is AuthorizeInput.ActivityInput -> tencent.login(it.activity, authorize.scope, QQLoginCallback.INSTANCE, it.isQR)
          is AuthorizeInput.FragmentInput -> tencent.login(it.fragment, authorize.scope, QQLoginCallback.INSTANCE, it.isQR)
        }
      }

      // Disposing this handle ends the subscription, so a late login result is not delivered.
      return thisDisposable
    }
  }
}
