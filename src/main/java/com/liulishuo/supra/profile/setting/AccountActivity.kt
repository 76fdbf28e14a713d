/*
 * Shows the signed-in account: the mobile number and login from UserSession, a copy button that
 * puts the login on the clipboard, and a last-sign line loaded asynchronously through
 * UserProfileProvider.loadAuthToken. The loaded string is delivered on
 * SchedulerProvider.mainScheduler and passed to showLastSign, which reveals two views and breaks
 * the text after its timestamp. Load errors are swallowed by ignoreError.
 */
package com.liulishuo.supra.profile.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.liulishuo.glue.manager.PluginManager
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.extension.showToast
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.center.viewbinding.rootViewOf
import com.liulishuo.supra.center.viewbinding.viewBindingActivity
import com.liulishuo.supra.profile.R
import com.liulishuo.supra.profile.databinding.ProfileActivityAccountBinding
import com.liulishuo.supra.provider.user.UserProfileProvider
import com.liulishuo.supra.ui.util.setVisible
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.regex.Pattern

class AccountActivity : BaseActivity() {
  private val viewBinding by viewBindingActivity {
    ProfileActivityAccountBinding.bind(it.rootViewOf())
  }

  @SensorsDataInstrumented
  private fun copyUserIdToClipboard(view: View) {
    // The as? cast gives null if the service is not a ClipboardManager; then nothing is copied,
    // yet the success toast is still shown.
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    val clip = ClipData.newPlainText("Label", viewBinding.userLoginText.text)
    clipboard?.setPrimaryClip(clip)
    showToast(R.string.profile_setting_copy_success)
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

  private fun showLastSign(s: String) {
    viewBinding.tvLastSign.setVisible()
    viewBinding.tvLastSignLog.setVisible()
    // Matches a timestamp of four digits, slash, two digits, slash, two digits, a space, then
    // two-digit hours, minutes and seconds. find takes the first match, and replace adds a newline
    // after every occurrence of that exact text.
    Pattern.compile("[0-9]{4}/[0-9]{2}/[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}").run {
      val matcher = matcher(s)
      if (matcher.find()) {
        val match = matcher.group()
        // Break the line right after the timestamp.
        viewBinding.tvLastSignLog.text = s.replace(match, "$match\n")
      } else {
        viewBinding.tvLastSignLog.text = s
      }
    }
  }

  /**
   * Drops load errors, so showLastSign is not called and the last-sign views stay as the layout
   * defines them.
   */
  private fun ignoreError(throwable: Throwable) {}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.profile_activity_account)
    viewBinding.titleView.setBackClickListener { finish() }
    viewBinding.mobilePhoneText.text = UserSession.getMobile()
    viewBinding.userLoginText.text = UserSession.getLogin()
    viewBinding.copyText.setOnClickListener {
      copyUserIdToClipboard(it)
    }
    addDisposable(
      PluginManager.safeGet(UserProfileProvider::class.java)
        .loadAuthToken(this)
        .observeOn(SchedulerProvider.mainScheduler)
        .subscribe(::showLastSign, ::ignoreError)
    )
  }

  fun onClickDeleteAccount(v: View) {
    startActivity(Intent(this, DeleteAccountActivity::class.java))
  }
}
