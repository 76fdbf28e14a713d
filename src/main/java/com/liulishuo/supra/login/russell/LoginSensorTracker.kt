package com.liulishuo.supra.login.russell

import com.liulishuo.supra.center.track.SensorsAnalytics

/**
 * Reports the login SDK's events to Sensors: the login method tapped (code "0" SMS … "6" one-tap),
 * a login that succeeded (with "0" for a new account, "1" for an existing one) and a failure.
 */
object LoginSensorTracker : LoginCallback {
  override fun onTap(code: String) {
    SensorsAnalytics.trackEventWithPairs("login_click", "login_method" to code)
  }

  override fun onSuccess(login: String?, code: String, newRegister: String) {
    SensorsAnalytics.trackEventWithPairs("login_success", "login_method" to code, "is_new_register" to newRegister)
  }

  override fun onCodeSent(phone: String) {
    SensorsAnalytics.trackEventWithPairs("login_code_sent")
  }

  override fun onVerified(phone: String, code: String, token: String) {
    SensorsAnalytics.trackEventWithPairs("login_verified", "login_method" to code)
  }

  override fun onFailure(message: String) {
    SensorsAnalytics.trackEventWithPairs("login_fail", "reason" to message)
  }
}
