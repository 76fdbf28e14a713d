/*
 * Holds one chat user's ready state, microphone state and elapsed seconds as Int codes. isMute and
 * isReady are Boolean views that read and write those codes.
 */
package com.liulishuo.supra.bar.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatUserInfoAttribute(
  val userId: String,
  var state: Int = PrepareState.NOT_PREPARED.value,
  var micState: Int = MicrophoneState.OPENED.value,
  var curDurationInSecs: Int = 0
) {

  /**
   * Only CLOSED counts as muted; setting false always stores OPENED.
   */
  var isMute
    get() = this.micState == MicrophoneState.CLOSED.value
    set(isMute) {
      this.micState = if (isMute) MicrophoneState.CLOSED.value
      else MicrophoneState.OPENED.value
    }

  var isReady
    get() = this.state == PrepareState.PREPARED.value
    set(isReady) {
      this.state = if (isReady) PrepareState.PREPARED.value
      else PrepareState.NOT_PREPARED.value
    }

}
