/*
 * Holds a QQ app id together with an enabled flag.
 */
package com.liulishuo.russell.qq

class QQAppConfig(val appId: String, val enabled: Boolean)
