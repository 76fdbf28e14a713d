/*
 * Carries the token, open id and expiry parsed from a QQ login.
 */
package com.liulishuo.russell.qq

data class QQAuthResp(val accessToken: String, val openId: String, val expiresIn: String)
