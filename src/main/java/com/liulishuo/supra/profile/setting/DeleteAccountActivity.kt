/*
 * Shows the delete-account screen that AccountActivity.onClickDeleteAccount opens. This code only
 * binds profile_activity_delete_account and wires the title bar's back action to finish the
 * activity.
 */
package com.liulishuo.supra.profile.setting

import android.os.Bundle
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.viewbinding.rootViewOf
import com.liulishuo.supra.center.viewbinding.viewBindingActivity
import com.liulishuo.supra.profile.R
import com.liulishuo.supra.profile.databinding.ProfileActivityDeleteAccountBinding

class DeleteAccountActivity : BaseActivity() {
  private val viewBinding by viewBindingActivity {
    ProfileActivityDeleteAccountBinding.bind(it.rootViewOf())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.profile_activity_delete_account)
    viewBinding.titleView.setBackClickListener { finish() }
  }
}
