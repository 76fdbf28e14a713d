/*
 * Function object that wraps raw proto bytes into a Thanos envelope named WebSocketMetrics,
 * stamped with the given CommonProperty, and returns the encoded envelope bytes.
 */
package com.liulishuo.thanossdk.network

import okio.ByteString.Companion.toByteString
import thanos.CommonProperty
import thanos.Thanos

internal class WriteMessageLambda(private val protoBytes: ByteArray) :
    (CommonProperty) -> ByteArray {
    override fun invoke(it: CommonProperty): ByteArray {
        val thanosProto =
            Thanos.Builder()
                .common_property(it)
                .message_name("WebSocketMetrics")
                .message_bytes(protoBytes.toByteString(0, protoBytes.count()))
                .build()
        return thanosProto.encode()
    }
}
