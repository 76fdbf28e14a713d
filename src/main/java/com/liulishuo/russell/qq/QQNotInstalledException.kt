/*
 * Raised by CheckQQSdkStep when the QQ app is not installed.
 */
package com.liulishuo.russell.qq

class QQNotInstalledException : Exception("QQ is not installed on your device")
