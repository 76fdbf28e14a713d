/*
 * Returns a fixed log message, built only when the log line is invoked.
 */
package com.liulishuo.thanos.performance

private object ActivityOnCreateEnterLog : Function0<String> {

  override fun invoke(): String = "PagePerformCollection.onActivityCreate is called"
}
