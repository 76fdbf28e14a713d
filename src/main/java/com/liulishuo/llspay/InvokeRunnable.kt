package com.liulishuo.llspay

// A Runnable that invokes a function with no arguments.
internal class InvokeRunnable(private val function: () -> Unit) : Runnable {
  /**
   * Any exception thrown by the function propagates to the caller of run.
   */
  override fun run() {
    function.invoke()
  }
}
