/*
 * Entry screen that makes login wait on a user-agreement bottom sheet. Both onCreate and
 * onNewIntent call showAgreementDialog with two callbacks: accepting runs openLogin, and rejecting
 * finishes the activity. Acceptance is saved in CommonStorage, so later launches skip the sheet
 * and go straight to login. Window transition animations are turned off on entry and on finish.
 */
package com.liulishuo.supra

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.liulishuo.glue.manager.PluginManager
import com.liulishuo.supra.center.ApplicationHolder
import com.liulishuo.supra.center.ChannelHelper
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.base.BaseBottomSheetDialog
import com.liulishuo.supra.center.extension.toHtml
import com.liulishuo.supra.center.performance.ColdLaunchTracer
import com.liulishuo.supra.center.storage.CommonStorage
import com.liulishuo.supra.layout.StatsItemBinding
import com.liulishuo.supra.provider.user.UserProfileProvider
import com.liulishuo.supra.util.SdkInitializer

@Route(path = "/app/launcher")
class LauncherActivity : BaseActivity() {

  override fun finish() {
    super.finish()
    overridePendingTransition(0, 0)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
    overridePendingTransition(0, 0)

    // A non-root instance started by another MAIN/LAUNCHER intent already has activities below it
    // in the task, so this copy closes instead of stacking.
    if (!isTaskRoot) {
      val intent = intent
      val action = intent.action
      if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
        && action != null && action == Intent.ACTION_MAIN
      ) {
        AppLogger.debug("LauncherActivity", "finish duplicate LauncherActivity")
        finish()
        return
      }
    }

    showAgreementDialog(this, {
      AppLogger.debug("LauncherActivity", "go to login in onCreate")
      openLogin()
    }, {
      finish()
    })
  }

  /**
   * Runs the same gate when an existing instance gets a new intent; the isShowing check stops a
   * second sheet from opening.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    showAgreementDialog(this, {
      AppLogger.debug("LauncherActivity", "go to login in onNewIntent")
      openLogin()
    }, {
      finish()
    })
  }

  @Suppress("PrivatePropertyName")
  private var agreementDialog: Dialog? = null

  private fun showAgreementDialog(
    context: Context,
    confirmCallback: () -> Unit,
    rejectCallback: () -> Unit
  ) {
    // The user already accepted the current agreement version
    if (CommonStorage.getInt("key.user_agreement_confirm_version", -1)
      >= 2
    ) {
      // The default -1 means nothing is stored yet, so a stored -1 or 1 shows the sheet, while 2
      // or more confirms at once with no UI.
      confirmCallback()
      return
    }

    if (true == agreementDialog?.isShowing) {
      return
    }

    // Only reached when the sheet is actually shown, because the already-accepted path returns
    // before this call.
    ColdLaunchTracer.stopTracking()

    agreementDialog = BaseBottomSheetDialog(context, R.style.Widget_App_BottomSheetDialog)

    val dialogView = StatsItemBinding.inflate(LayoutInflater.from(context))

    // LinkMovementMethod makes the links in the HTML description clickable.
    dialogView.label2.movementMethod = LinkMovementMethod.getInstance()
    dialogView.label2.text = PluginManager.safeGet(UserProfileProvider::class.java)
      .decorateText(
        context,
        context.getString(R.string.app_user_agreement_description).toHtml()
      )
    dialogView.label1.setOnClickListener {
      // Storing 2 lets the version check at the top pass on every later call.
      CommonStorage.putInt(
        "key.user_agreement_confirm_version",
        2
      )
      agreementDialog?.dismiss()
      confirmCallback()
    }

    dialogView.label3.setOnClickListener {
      agreementDialog?.dismiss()
      rejectCallback()
    }

    agreementDialog?.setContentView(dialogView.root)
    agreementDialog?.show()
  }

  private fun openLogin() {
    // Full SDK startup runs only after the agreement is accepted, whereas MainApplication calls
    // only SdkInitializer.initialize().
    SdkInitializer.startFull()
    reportDownloadChannel()
    var accountProvider = PluginManager.safeGet(UserProfileProvider::class.java)
    accountProvider.showProfile(this)
  }

  private fun reportDownloadChannel() {
    val channel = ChannelHelper.getChannel(ApplicationHolder.getApplication())
    val pros = mapOf("DownloadChannel" to channel)
    SensorsAnalytics.trackAppInstall(pros)
  }
}
