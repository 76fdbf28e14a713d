/*
 * Holds serialized scorer bytes; both accessors throw if data is null.
 */
package com.liulishuo.deepscorer

open class ScorerBase(private val data: ByteArray?) : ScoreBuffer {
  override fun toBytes(): ByteArray = data!!
  override fun size(): Int = data!!.size
}
