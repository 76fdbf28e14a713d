/*
 * Logs the outcome of deleting one channel attribute by key; both success and failure end in a log
 * line and nothing else.
 */
package com.liulishuo.supra.bar.agora

import com.liulishuo.supra.bar.BarLogger
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

private const val TAG = "AgoraChannel"

class DeleteAttributeCallback(
        private val key: String
) : ResultCallback<Void> {
    override fun onSuccess(v: Void?) {
        BarLogger.instance.log(TAG, "deleteChannelAttributesByKeys by $key success")
    }

    override fun onFailure(info: ErrorInfo?) {
        BarLogger.instance.logMessage(TAG, "deleteChannelAttributesByKeys by $key" + " fail: $info")
    }
}
