/*
 * Runs a Geetest captcha as an auth step and reports the resulting challenge, validate and seccode
 * as a Response. The companion's verify does all SDK work through mainLooperRunner: it attaches a
 * listener to the binding's config and then starts the custom flow. A button click feeds the
 * input's gt and challenge to the SDK, and the listener turns dialog results, closes and failures
 * into callback values, while the returned CompositeDisposable dismisses the dialog.
 */
package com.liulishuo.russell

import android.app.Activity
import com.liulishuo.russell.internal.flatten
import com.liulishuo.russell.internal.Disposable
import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.geetest.ForwardingGeetestListener
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import org.json.JSONObject

@Keep
data class InitGeetest(val gt3Bind: Gt3Binding,
                       val activity: Activity,
                       val challenge: String,
                       val gt: String) : AuthProcessor<InitGeetest, InitGeetest.Response> by AuthProcessor.of(Companion) {
  object InitGeetestDescriptor : AuthStep
  @Keep
  data class Response(val challenge: String, val validate: String, val seccode: String)
  companion object : StepProcessor<InitGeetest, Response>() {
    /**
     * Optional factory shared by every InitGeetest; the listener it builds from the Android
     * context is handed to ForwardingGeetestListener.
     */
    var delegate: ((Context) -> com.geetest.sdk.GT3Listener)? = null

    override val descriptor: InitGeetestDescriptor = InitGeetestDescriptor

    override fun verify(authContext: AuthContext,
                        input: InitGeetest,
                        android: Context,
                        callback: Cb<Response>): Disposable {
      val disposable = CompositeDisposable()
      // the geetest flow is set up on the main looper
      mainLooperRunner {
        // Registered first, so disposing the result dismisses the dialog, posted back to the main
        // looper.
        disposable.addOrDispose { mainLooperRunner { input.gt3Bind.controller().dismissGeetestDialog() } }
        val geetestUtils = input.gt3Bind.config()
        val forwardingGeetestListener = object : ForwardingGeetestListener(delegate?.invoke(android)) {
          override fun onButtonClick() {
            super.onButtonClick()
            mainLooperRunner {
              // The API1 payload comes from the input, with success 1 and new_captcha true, and is
              // set before getGeetest is called.
              val jsonObject = JSONObject()
              jsonObject.put("success", 1)
              jsonObject.put("gt", input.gt)
              jsonObject.put("challenge", input.challenge)
              jsonObject.put("new_captcha", true)
              geetestUtils.setApi1Json(jsonObject)
              input.gt3Bind.controller().getGeetest()
            }
          }

          override fun onClosed(i: Int) {
            super.onClosed(i)
            // cancel events
            when (i) {
              1 -> callback(Left(GeeTestCancelledException(i)))
              2 -> callback(Left(GeeTestCancelledException(i)))
              3 -> callback(Left(GeeTestCancelledException(i)))
            }
          }

          override fun onDialogResult(result: String?) {
            super.onDialogResult(result)
            // A null result is an error; otherwise getString throws if any of the three geetest_
            // keys is missing.
            Either.invoke {
              if (result == null) {
                Left(GeeTestGenericException("empty result"))
              } else {
                val json = JSONObject(result)
                val geetest_challenge = json.getString("geetest_challenge")
                val geetest_validate = json.getString("geetest_validate")
                val geetest_seccode = json.getString("geetest_seccode")
                Right(Response(geetest_challenge, geetest_validate, geetest_seccode))
              }
            }.flatten().let {
              // Dismissed before the callback on success and failure alike.
              input.gt3Bind.controller().dismissGeetestDialog()
              callback(it)
            }
          }

          override fun onFailed(error: com.geetest.sdk.GT3ErrorBean?) {
            super.onFailed(error)
            // errors
            callback(Left(GeeTestGenericException(error.toString())))
          }
        }
        geetestUtils.setListener(forwardingGeetestListener)
        input.gt3Bind.controller().startCustomFlow()
      }
      return disposable
    }
  }
}
