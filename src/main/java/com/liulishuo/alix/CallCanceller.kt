/*
 * Lets an Rx emitter cancel the OkHttp call when it is disposed.
 */
package com.liulishuo.alix

import io.reactivex.functions.Cancellable
import okhttp3.Call

internal class CallCanceller(private val call: Call) : Cancellable {
    override fun cancel() {
        call.cancel()
    }
}
