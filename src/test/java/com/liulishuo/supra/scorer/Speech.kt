package com.liulishuo.supra.scorer

import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAudioRecord
import kotlin.math.PI
import java.io.File
import kotlin.math.sin

/** 16 kHz 16-bit PCM of someone speaking: [silentMs] of silence, a tone for [toneMs], then silence. */
class Speech(private val silentMs: Int = 300, private val toneMs: Int = 600) {
  private var position = 0L

  /** The next [bytes] bytes of it. */
  fun read(audioData: ByteArray, offset: Int, bytes: Int) {
    for (i in 0 until bytes / 2) {
      val sample = position++
      val s = if (sample / 16 in silentMs until silentMs + toneMs) (8000 * sin(2 * PI * 440 * sample / 16000.0)).toInt() else 0
      audioData[offset + 2 * i] = s.toByte()
      audioData[offset + 2 * i + 1] = (s shr 8).toByte()
    }
  }

  /** Makes it what the microphone (Robolectric's AudioRecord) hears. */
  fun intoMicrophone() {
    ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
      override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
        read(audioData, offsetInBytes, sizeInBytes)
        return sizeInBytes
      }
    })
  }
}

/** A scorer model file, as the game downloads one (the stand-in engine takes any bytes). */
fun scorerModel(): String =
  File(RuntimeEnvironment.getApplication().filesDir, "model.bin").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path
