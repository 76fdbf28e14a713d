/*
 * Returns a fixed log message, built only when the log line is invoked.
 */
package com.liulishuo.thanos.performance

private object SetContentViewViewLog : Function0<String> {

  override fun invoke(): String = "onSetContentView view is called"
}
