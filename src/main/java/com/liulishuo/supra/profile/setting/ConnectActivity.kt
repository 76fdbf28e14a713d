/*
 * Shows contact information with a copy icon. Tapping the icon copies the email text to the
 * clipboard, shows a success toast and reports the click to Sensors Data.
 */
package com.liulishuo.supra.profile.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.extension.showToast
import com.liulishuo.supra.center.viewbinding.rootViewOf
import com.liulishuo.supra.center.viewbinding.viewBindingActivity
import com.liulishuo.supra.profile.R
import com.liulishuo.supra.profile.databinding.ProfileActivityConnectBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ConnectActivity : BaseActivity() {
  private val viewBinding by viewBindingActivity {
    ProfileActivityConnectBinding.bind(it.rootViewOf())
  }

  @SensorsDataInstrumented
  private fun copyConnectInfoToClipboard(view: View) {
    // If the system service is not a ClipboardManager, the cast gives null and the copy is
    // skipped, but the toast still appears.
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    val clip = ClipData.newPlainText("Label", viewBinding.emailText.text)
    clipboard?.setPrimaryClip(clip)
    showToast(R.string.profile_setting_copy_success)
    // Click tracking runs after the copy and the toast, using the tapped view passed in from the
    // listener.
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.profile_activity_connect)
    viewBinding.titleView.setBackClickListener { finish() }
    viewBinding.copyImage.setOnClickListener {
      copyConnectInfoToClipboard(it)
    }
  }
}
