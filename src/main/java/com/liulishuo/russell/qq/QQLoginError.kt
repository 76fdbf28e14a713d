/*
 * Wraps a QQ SDK UiError; a null error prints its fields as null.
 */
package com.liulishuo.russell.qq

import com.tencent.tauth.UiError

data class QQLoginError(val uiError: UiError?) : Exception("QQ login error: ${uiError?.errorCode}: ${uiError?.errorMessage}\n${uiError?.errorDetail}")
