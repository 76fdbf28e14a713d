/*
 * Pairs a SpeakingStatus with a Long timestamp; @Keep preserves it.
 */
package com.liulishuo.supra.bar.desk.viewmodel

import androidx.annotation.Keep

@Keep
data class SpeakingEvent(val status: SpeakingStatus, val timestamp: Long)
