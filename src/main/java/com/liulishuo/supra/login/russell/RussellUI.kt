package com.liulishuo.supra.login.russell

import com.liulishuo.russell.ui.real_name.Login
import com.liulishuo.russell.ui.real_name.DefaultView
import com.liulishuo.russell.ui.registerDefaultUI
import com.liulishuo.russell.ui.registerVerificationCodeUI

/**
 * The screens the app's login shows inside russell's NavigationActivity: russell's own login
 * view (number, country code, agreement) and its default verification-code view.
 */
internal fun registerRussellUI() {
  Login.registerDefaultUI(Login)
  Login.registerVerificationCodeUI(DefaultView)
}
