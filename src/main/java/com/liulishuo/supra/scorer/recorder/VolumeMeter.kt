/*
 * Turns a chunk of 16-bit little-endian PCM into a volume level between 0 and 1, or -1 when the
 * chunk is too quiet.
 */
package com.liulishuo.supra.scorer.recorder

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.log10

class VolumeMeter : com.liulishuo.engzo.lingorecorder.volume.VolumeCalculator {

  private var buffer: ShortArray? = null

  private fun obtainBuffer(length: Int): ShortArray {
    buffer?.let {
      if (it.size >= length) {
        return it
      }
    }
    return ShortArray(length)
  }

  override fun calculateVolume(chunk: ByteArray, size: Int, offset: Int): Double {
    val shortLength = size / 2
    val shortBuffer = obtainBuffer(shortLength).apply {
      ByteBuffer
        .wrap(chunk, 0, size)
        .order(ByteOrder.LITTLE_ENDIAN)
        .asShortBuffer()
        .get(this)
    }
    var max = 0
    // Only positive samples can raise the peak, which starts at 0.
    for (i in 0 until shortLength) {
      max = kotlin.math.max(shortBuffer[i].toInt(), max)
    }
    // Example: a peak of 2000 gives x = 10, then 20·log10(10) = 20 dB divided by maxDecibel (about
    // 45.15) ≈ 0.44; a peak of 200 or less returns -1.
    val x = max / 200f
    if (x > 1) {
      val organ = (20 * log10(x.toDouble())).toFloat() / maxDecibel
      if (organ < 1) {
        return organ.toDouble()
      }
    }
    return -1.0
  }

  companion object {
    private val maxDecibel = (10 * log10(32768.toDouble())).toFloat()
  }
}
