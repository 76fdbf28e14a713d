/*
 * Returns a fixed log message, built only when the log line is invoked.
 */
package com.liulishuo.thanos.performance

private object FragmentOnCreateViewExitLog : Function0<String> {

  override fun invoke(): String = "onFragmentCreateView view is called"
}
