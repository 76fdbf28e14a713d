/*
 * Logs whether joining the RTM channel succeeded; neither outcome changes any state or notifies
 * the caller.
 */
package com.liulishuo.supra.bar.agora

import com.liulishuo.supra.bar.BarLogger
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

private const val TAG = "AgoraChannel"

internal class JoinRtmCallback : ResultCallback<Void> {
    override fun onSuccess(result: Void?) {
        BarLogger.instance.log(TAG, "join rtm onSuccess")
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        BarLogger.instance.log(TAG, "join rtm onFailure:$errorInfo")
    }
}
