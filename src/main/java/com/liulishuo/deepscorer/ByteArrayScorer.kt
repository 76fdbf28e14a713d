/*
 * Wraps a nullable byte array as a ScoreBuffer; size() throws on null.
 */
package com.liulishuo.deepscorer

abstract class ByteArrayScorer(private val data: ByteArray?) : ScoreBuffer {
  override fun toBytes(): ByteArray? = data
  override fun size(): Int = data!!.size
}
