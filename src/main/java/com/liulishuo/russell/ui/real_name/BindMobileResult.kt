/*
 * Result of binding a mobile number: the real-name status plus a token.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.RealName

data class BindMobileResult(val realNameStatus: RealName.Status, val token: String)
