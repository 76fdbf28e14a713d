/*
 * Given a CommonProperty, builds a Thanos envelope named AppLaunchTime that carries the stored
 * proto bytes, and returns the encoded envelope.
 */
package com.liulishuo.thanos.launch.time

import okio.ByteString
import thanos.CommonProperty
import thanos.Thanos

private class SendAppLaunchTimeLambda(private val protoBytes: ByteString) : Function1<CommonProperty, ByteArray> {

  override fun invoke(commonProperty: CommonProperty): ByteArray =
    Thanos.Builder()
      .common_property(commonProperty)
      .message_name("AppLaunchTime")
      .message_bytes(protoBytes)
      .build()
      .encode()
}
