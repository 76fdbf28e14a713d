package com.liulishuo.russell.weibo

/**
 * Required information to perform Weibo authentication.
 * @param appId The Weibo application ID.
 * @param isSignup Tells whether to perform signup or login.
 */
data class WeiboNetworkInput(val appId: String, val isSignup: Boolean)
