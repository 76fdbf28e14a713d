package com.liulishuo.russell.qq

import com.tencent.tauth.UiError

/**
 * UiError may be null, and null fields print as "null" here.
 */
data class QQLoginError(val uiError: UiError?) : Exception("QQ login error: ${uiError?.a}: ${uiError?.b}\n${uiError?.c}")
