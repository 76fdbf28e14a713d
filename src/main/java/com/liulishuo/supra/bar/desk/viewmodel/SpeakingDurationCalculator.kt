/*
 * Turns microphone volume readings into timed speaking segments, totals them in whole seconds and
 * uploads them as slices. startTracking sets the time origin and recalculates every 10 seconds;
 * endRound and stopTracking also recalculate. Audience members are skipped. Event state is shared
 * with the ticker thread, so the mutating methods are synchronized.
 */
package com.liulishuo.supra.bar.desk.viewmodel

import com.liulishuo.supra.bar.BarLogger
import com.liulishuo.supra.bar.agora2.ChatEventApi
import com.liulishuo.supra.bar.model.ChannelUserAudioTrack
import com.liulishuo.supra.bar.model.UserAudioTrack
import com.liulishuo.supra.center.extension.subscribeSilently
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.user.UserSession
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class SpeakingDurationCalculator(
    private val channelViewModel: ChannelViewModel,
    private val position: Int
) {

    private val events = mutableListOf<SpeakingEvent>()

    private val slices = mutableListOf<UserAudioTrack.Slice>()

    private var ticker: Disposable? = null

    private var totalDuration: Long = 0

    private var roundDuration: Long = 0

    private var lastTotal: Long = 0

    private var pendingEvent: SpeakingEvent? = null

    private var startTime = 0L

    private var trackStartTime = 0L

    private var volumeLevel = 0

    @Synchronized
    private fun calculateDuration(): Long {
        for (i in 0 until events.size) {
            // Each END pairs with the START before it; here endTime holds the START stamp and
            // startTime the END. Example: this.startTime 1,000, START 4,000, END 8,500 add 4
            // seconds and slice (3, 7).
            if (i > 0 && events[i].status == SpeakingStatus.END) {
                val endTime = events[i - 1].timestamp
                val startTime = events[i].timestamp
                totalDuration += (startTime - endTime) / 1000
                slices += UserAudioTrack.Slice(
                    ((endTime - this.startTime) / 1000).toInt(),
                    ((startTime - this.startTime) / 1000).toInt()
                )
            }
        }
        // Clearing means each closed segment counts once; an open one waits in pendingEvent.
        events.clear()
        uploadTrack()
        BarLogger.instance.log("DurationCalculator", "total duration: $totalDuration")
        return totalDuration
    }

    private fun uploadTrack() {
        if (slices.isNotEmpty() && !channelViewModel.isAudience) {
            val userAudioTrack = UserAudioTrack(UserSession.getUserId(), trackStartTime, slices)
            NetApi.createBaseService(ChatEventApi::class.java)
                .updateAudioTrack(ChannelUserAudioTrack(position, userAudioTrack))
                .subscribeSilently()
        }
    }

    // Crossing volume 20 upwards starts a speaking segment, crossing it downwards ends it.
    fun onVolumeChanged(level: Int) {
        // With threshold 20, going from 19 to 20 starts speaking, 20 to 19 ends it, and 20 to 25
        // does nothing.
        if (volumeLevel + 1 <= 20 && 20 <= level) {
            startSpeaking()
        } else if (20 <= volumeLevel && level + 1 <= 20) {
            endSpeaking()
        }
        volumeLevel = level
    }

    fun stopTracking() {
        if (channelViewModel.isAudience) {
            return
        }
        calculateDuration()
        // The final calculation runs before disposing so segments closed since the last tick still
        // count.
        ticker?.dispose()
    }

    fun getRoundDuration(): Int = roundDuration.toInt()

    @Synchronized
    fun endSpeaking() {
        pendingEvent?.let {
            events += it
            events += SpeakingEvent(SpeakingStatus.END, System.currentTimeMillis())
        }
        pendingEvent = null
    }

    @Synchronized
    fun startSpeaking() {
        if (pendingEvent == null) {
            pendingEvent = SpeakingEvent(SpeakingStatus.START, System.currentTimeMillis())
        }
    }

    fun endRound() {
        if (channelViewModel.isAudience) {
            return
        }
        calculateDuration()
        // The round duration is the growth since the previous endRound; for example, totals of 30
        // then 42 give 12.
        roundDuration = totalDuration - lastTotal
        lastTotal = totalDuration
        BarLogger.instance.log("DurationCalculator", "round duration: $roundDuration")
    }

    fun startTracking(startTime: Long) {
        if (channelViewModel.isAudience) {
            return
        }
        trackStartTime = startTime
        // Slices are measured from this local clock time; the passed startTime only labels the
        // uploaded track.
        this@SpeakingDurationCalculator.startTime = System.currentTimeMillis()
        // Recalculates and uploads the collected slices every 10 seconds.
        ticker = Observable.interval(0, 10, TimeUnit.SECONDS)
            .subscribe {
                calculateDuration()
            }
    }
}
