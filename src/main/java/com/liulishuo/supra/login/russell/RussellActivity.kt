/*
 * A login screen with no transitions that starts one russell auth flow, chosen by the TYPE extra:
 * binding a mobile number, phone login or one-tap login. Each flow is started for a result with
 * its own request code. Only successful results for 1001 and 1003 are handled: they store the
 * returned auth info in UserSession, then ask LoginDispatcher to check the login state. Its
 * RussellConfig members are delegated to RussellEnv.
 */
package com.liulishuo.supra.login.russell

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.liulishuo.glue.manager.PluginManager
import com.liulishuo.russell.RussellConfig
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.ui.phone_auth.ali.aliOneTapLoginWithDelay
import com.liulishuo.russell.ui.phone_auth.ali.asIntent
import com.liulishuo.russell.ui.real_name.Login
import com.liulishuo.russell.ui.real_name.NavigationActivity
import com.liulishuo.russell.ui.real_name.RealNameUI
import com.liulishuo.russell.ui.real_name.authenticationResultFromIntent
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.login.LoginDispatcher
import com.liulishuo.supra.provider.webview.IntentProvider

class RussellActivity : BaseActivity(), RussellConfig by RussellEnv, RxJava2Api {
  companion object {
    fun createPhoneLoginIntent(context: Context): Intent = createIntent(context)

    /**
     * Defaults to phone login. SINGLE_TOP reuses an instance already at the top of the stack
     * instead of stacking a second one.
     */
    fun createIntent(context: Context, type: TYPE = TYPE.PHONE_LOGIN): Intent {
      val intent = Intent(context, RussellActivity::class.java)
      // This key must match the one read in onCreate, or no flow starts.
      intent.putExtra("ol.russell.extra.TYPE", type)
      intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
      return intent
    }
  }

  private fun startRealNameAuth() {
    // If there is no access token, an empty string is passed instead.
    startActivityForResult(NavigationActivity.createTokenIntent(
        UserSession.getAccessToken() ?: "", RealNameUI.create(false), this),
        1002)
  }

  private fun subscribeLogin() {
    addDisposable(LoginDispatcher.checkLoginState(this))
  }

  private fun startOneTapLogin() {
    // Its result comes back as the phone login's does (1003, handled in onActivityResult).
    addDisposable(aliOneTapLoginWithDelay()
        .asIntent(this)
        .observeOn(SchedulerProvider.mainScheduler)
        .subscribe { intent, _ ->
          intent?.let { startActivityForResult(it, 1003) }
        })
  }
  private fun startPhoneLogin() {
    // The agreement and policy pages are passed as web view intents that point at the same bundled
    // assets used elsewhere in login.
    startActivityForResult(NavigationActivity.createLoginIntent(this,
        Login(
          PluginManager.safeGet(IntentProvider::class.java).createIntent(this, "file:///android_asset/ui_service_agreement.html"),
          PluginManager.safeGet(IntentProvider::class.java).createIntent(this, "file:///android_asset/ui_policy.html"),
          false, false, false, false, false, false)),
        1001)
  }

  override fun finish() {
    super.finish()
    // Called after super.finish so the exit transition is also disabled.
    overridePendingTransition(0, 0)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A cancelled or failed sub-screen returns here without storing anything or checking the login
    // state.
    if (resultCode != Activity.RESULT_OK) return
    // the phone login and the one-tap screen report an authentication result here
    if (requestCode != 1001 && requestCode != 1003) return

    // If there is no data or no result can be read from it, the session is left as it was, but the
    // login state is still checked below.
    data?.let { authenticationResultFromIntent(it) }?.let {
        UserSession.setRussellUserInfo(AuthResultConverter.toUserInfo(it))
    }

    subscribeLogin()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate so the entry transition is disabled from the start.
    overridePendingTransition(0, 0)
    super.onCreate(savedInstanceState)

    when (intent.getSerializableExtra("ol.russell.extra.TYPE") as? TYPE) {
      TYPE.BIND_MOBILE -> startRealNameAuth()
      TYPE.PHONE_LOGIN -> startPhoneLogin()
      TYPE.ONE_TAP-> startOneTapLogin()
      // A missing or unknown type starts no flow.
      null -> Unit
    }
  }
}
