/*
 * Error carrying the TokenRet and message when getting the login token fails.
 */
package com.liulishuo.russell.ui.phone_auth.ali

class GeeTestPhoneAuthGetLoginTokenFailed(
    val tokenRet: TokenRet?,
    val msg: String?
) : Exception("geetest phone auth get login token failed: $msg")
