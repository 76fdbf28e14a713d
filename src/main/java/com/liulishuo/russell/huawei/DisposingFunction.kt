/*
 * Adapts a nullable-string callback so each call runs it and returns Disposed.
 */
package com.liulishuo.russell.huawei

import com.liulishuo.russell.internal.Disposable
import com.liulishuo.russell.internal.Disposed

class DisposingFunction(val g: (String?) -> Unit) : (String?) -> Disposable {

  override fun invoke(p1: String?): Disposable {
    g(p1)
    return Disposed
  }

}
