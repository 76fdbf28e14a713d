/*
 * Shows the about screen: a back button that closes the activity, an agreement text with clickable
 * links, and the app version. The agreement string is turned into spanned text, passed through
 * UserProfileProvider.decorateText, and then set on the view.
 */
package com.liulishuo.supra.profile.setting

import android.os.Bundle
import android.text.method.LinkMovementMethod
import com.liulishuo.glue.manager.PluginManager
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.extension.toSpanned
import com.liulishuo.supra.center.util.DeviceInfo
import com.liulishuo.supra.center.viewbinding.rootViewOf
import com.liulishuo.supra.center.viewbinding.viewBindingActivity
import com.liulishuo.supra.profile.R
import com.liulishuo.supra.profile.databinding.ProfileActivityAboutBinding
import com.liulishuo.supra.provider.user.UserProfileProvider

class AboutActivity : BaseActivity() {
  private val viewBinding by viewBindingActivity {
    ProfileActivityAboutBinding.bind(it.rootViewOf())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.profile_activity_about)
    viewBinding.titleView.setBackClickListener { finish() }
    viewBinding.agreementText.apply {
      // LinkMovementMethod makes the TextView handle taps on link spans in the agreement text;
      // without it the links are shown but cannot be clicked.
      movementMethod = LinkMovementMethod.getInstance()
      val userProfileProvider = PluginManager.safeGet(UserProfileProvider::class.java)
      text = userProfileProvider.decorateText(this@AboutActivity, getString(R.string.profile_about_user_agreement).toSpanned())
    }
    viewBinding.versionText.text = DeviceInfo.getAppVersion()
  }
}
