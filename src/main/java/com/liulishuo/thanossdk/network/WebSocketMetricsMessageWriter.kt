/*
 * Wraps already-encoded WebSocketMetrics bytes in a Thanos envelope named "WebSocketMetrics", adds
 * the CommonProperty supplied when the function is invoked, and returns the encoded envelope.
 */
package com.liulishuo.thanossdk.network

import okio.ByteString.Companion.toByteString
import thanos.CommonProperty
import thanos.Thanos

internal class WebSocketMetricsMessageWriter(
    private val protoBytes: ByteArray
) : Function1<CommonProperty, ByteArray> {
    override fun invoke(p1: CommonProperty): ByteArray {
        return Thanos.Builder()
            .common_property(p1)
            .message_name("WebSocketMetrics")
            .message_bytes(protoBytes.toByteString(0, protoBytes.size))
            .build().encode()
    }
}
