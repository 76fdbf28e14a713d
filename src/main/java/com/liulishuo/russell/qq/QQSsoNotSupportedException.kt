/*
 * Raised by CheckQQSdkStep when the installed QQ lacks SSO login support.
 */
package com.liulishuo.russell.qq

class QQSsoNotSupportedException : Exception("QQ Sso login is not supported.")
