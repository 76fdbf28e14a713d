/*
 * Carries an optional app id and token, and a signup flag.
 */
package com.liulishuo.russell.wechat

data class BindWechatCode(
    val appId: String?,
    val token: String?,
    val isSignup: Boolean
)
