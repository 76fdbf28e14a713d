/*
 * Puts pre-encoded performance proto bytes into a Thanos envelope with the given CommonProperty
 * under the fixed name "WebViewPagePerformance", then returns the encoded envelope.
 */
package com.liulishuo.thanos.webview

import okio.ByteString
import thanos.CommonProperty
import thanos.Thanos

internal class WebViewPerformanceSendFunction(
    private val protoBytes: ByteString
) : (CommonProperty) -> ByteArray {
    override fun invoke(it: CommonProperty): ByteArray {
        return Thanos.Builder()
            .common_property(it)
            .message_name("WebViewPagePerformance")
            .message_bytes(protoBytes).build().encode()
    }
}
