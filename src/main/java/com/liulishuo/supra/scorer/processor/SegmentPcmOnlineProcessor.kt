/*
 * Reports each finished server message as it arrives, not one final report. Parts with fin false
 * accumulate, and the final frame passes the whole text to onProcessSegment, then clears it.
 */
package com.liulishuo.supra.scorer.processor

class SegmentPcmOnlineProcessor(
    url: String,
    param: String,
    private val onProcessSegment: (reportStr: String) -> Unit
) : PcmOnlineProcessor(url, param, {}) {

    private val serverUrl = url
    private val params = param

    override fun onDone() {
        messageBuilder.clear()
    }

    override fun appendTextFrame(
        text: String,
        opCode: Int?
    ) {
        super.appendTextFrame(text, opCode)
        val s = messageBuilder.toString()
        onProcessSegment.invoke(s)
        messageBuilder.clear()
    }

}
