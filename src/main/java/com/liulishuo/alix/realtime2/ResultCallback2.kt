package com.liulishuo.alix.realtime2

/**
 * The outcome of a realtime call: success, or an error code with its message.
 */
interface ResultCallback2 {
    fun onSuccess()

    fun onFailure(errorCode: Int, errorMsg: String)
}
