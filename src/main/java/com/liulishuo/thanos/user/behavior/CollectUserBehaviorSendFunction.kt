/*
 * Given a CommonProperty, puts the stored name and the already-encoded proto bytes into a Thanos
 * envelope and returns the envelope's encoded bytes. Nothing is encoded until the function is
 * invoked.
 */
package com.liulishuo.thanos.user.behavior

import okio.ByteString
import thanos.CommonProperty
import thanos.Thanos

internal class CollectUserBehaviorSendFunction(
    private val name: String,
    private val protoBytes: ByteString
) : (CommonProperty) -> ByteArray {
    override fun invoke(it: CommonProperty): ByteArray {
        return Thanos.Builder()
            .common_property(it)
            .message_name(name)
            .message_bytes(protoBytes).build().encode()
    }
}
