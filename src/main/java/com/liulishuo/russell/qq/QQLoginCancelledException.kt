/*
 * Reports that the user cancelled QQ login; tagged via TagInterface.
 */
package com.liulishuo.russell.qq

import com.liulishuo.russell.TagInterface

class QQLoginCancelledException : Exception("QQ login is cancelled."), TagInterface
