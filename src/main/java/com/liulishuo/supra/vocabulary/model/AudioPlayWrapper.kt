/*
 * Pairs an audio play kind with an optional URL to play.
 */
package com.liulishuo.supra.vocabulary.model

internal data class AudioPlayWrapper(
  val kind: AudioPlayKind,
  val url: String?
)
