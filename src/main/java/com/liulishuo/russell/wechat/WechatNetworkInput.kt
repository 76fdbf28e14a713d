/*
 * Pairs an app id with a signup flag.
 */
package com.liulishuo.russell.wechat

data class WechatNetworkInput(val appId: String, val isSignup: Boolean)
