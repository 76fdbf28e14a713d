/*
 * Adapts an RTM attribute fetch to a plain callback that gets the first attribute's value or null,
 * catching and logging any exception that callback throws.
 */
package com.liulishuo.supra.bar.agora

import com.liulishuo.supra.bar.BarLogger
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannelAttribute

private const val TAG = "AgoraChannel"

internal class AttributeFetchCallback(
        private val callBack: (value: String?) -> Unit,
        private val key: String
) : ResultCallback<List<RtmChannelAttribute>> {
    override fun onSuccess(list: List<RtmChannelAttribute>?) {
        try {
            callBack.invoke(list?.firstOrNull()?.value)
        } catch (e: Throwable) {
            BarLogger.instance.logThrowable(TAG, e, "getAttribute callBack fail")
        }
    }

    /**
     * Only a log line is written here; callBack is not invoked, so a caller waiting on it gets no
     * answer.
     */
    override fun onFailure(info: ErrorInfo?) {
        BarLogger.instance.log(TAG, "getChannelAttributesByKeys by $key" + " fail: $info")
    }
}
