/*
 * Function object that cancels the wrapped OkHttp Call when invoked.
 */
package com.liulishuo.asset.delite

import okhttp3.Call

private class TryUpdateDS3ResourceApiCancel(private val call: Call) : () -> Unit {
  override fun invoke() {
    call.cancel()
  }
}
