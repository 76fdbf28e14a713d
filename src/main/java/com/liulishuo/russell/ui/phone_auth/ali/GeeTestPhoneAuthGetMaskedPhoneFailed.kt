/*
 * Error carrying the TokenRet and message when getting the masked phone fails.
 */
package com.liulishuo.russell.ui.phone_auth.ali

class GeeTestPhoneAuthGetMaskedPhoneFailed(
    val tokenRet: TokenRet?,
    val msg: String?
) : Exception("geetest phone auth get masked phone failed: $msg")
