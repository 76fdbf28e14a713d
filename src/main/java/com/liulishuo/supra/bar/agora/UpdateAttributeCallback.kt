/*
 * Bridges an RTM attribute write to optional caller callbacks: success runs successCallBack and
 * then logs, failure runs failCallBack and then logs the error, and a null callback is skipped.
 */
package com.liulishuo.supra.bar.agora

import com.liulishuo.supra.bar.BarLogger
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

private const val TAG = "AgoraChannel"

class UpdateAttributeCallback(
        private val failCallBack: (() -> Unit)?,
        private val key: String,
        private val successCallBack: (() -> Unit)?
) : ResultCallback<Void> {
    override fun onSuccess(v: Void?) {
        successCallBack?.invoke()

        BarLogger.instance.log(TAG, "updateAttribute by $key success")
    }

    override fun onFailure(info: ErrorInfo?) {
        failCallBack?.invoke()
        BarLogger.instance.logMessage(TAG, "updateAttribute by $key" + " fail: $info")
    }
}
