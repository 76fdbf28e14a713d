/*
 * Drives one desk channel on top of ChannelViewModel: it loads the user's coins and the chat cost,
 * then starts the channel, and it turns user actions (vote, mute, kick, favourite) into server
 * calls through channelService and into JSON sync messages for the other clients. Shared state
 * lives in channel attributes ("sup-mute-users" and per-user "sup-userinfo-" keys), which are
 * read, changed and written back. Sync messages carry the round and seq held in deskChannelInfo,
 * so updateChannelDetail must have filled seq first. onCleared tears everything down, and it must
 * delete the attribute before the client is destroyed.
 */
package com.liulishuo.supra.bar.desk.viewmodel

import android.content.Context
import android.media.AudioAttributes
import android.os.Vibrator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.BarLogger
import com.liulishuo.supra.bar.model.ChannelCount
import com.liulishuo.supra.bar.model.ChannelInfo
import com.liulishuo.supra.bar.model.ChannelKick
import com.liulishuo.supra.bar.model.ChannelMember
import com.liulishuo.supra.bar.model.ChannelMemberDuration
import com.liulishuo.supra.bar.model.ChannelQuit
import com.liulishuo.supra.bar.model.ChannelVote
import com.liulishuo.supra.bar.model.ChatActionSync
import com.liulishuo.supra.bar.model.ChatEvent
import com.liulishuo.supra.bar.model.ChatMessage
import com.liulishuo.supra.bar.model.ChatUserInfoAttribute
import com.liulishuo.supra.bar.model.MuteMemberList
import com.liulishuo.supra.bar.model.StatusFilter
import com.liulishuo.supra.bar.agora2.ChatEventApi
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.livedata.NonNullLiveData
import com.liulishuo.supra.center.extension.requestIo
import com.liulishuo.supra.center.extension.toUri
import com.liulishuo.supra.center.moshi.MoshiAdapters
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.network.toNetError
import com.liulishuo.supra.center.user.UserSession

abstract class DeskViewModel(
    private val lifecycleOwner: LifecycleOwner,
    val eventId: Int,
    val zoneId: Int,
    channelId: Int,
    channelType: Int,
    private val eventExtra: ChatEvent.Extra
) :
    ChannelViewModel(channelType, channelId) {

    /**
     * A single API instance for this view model; every server call below goes through it.
     */
    protected val channelService: ChatEventApi = NetApi.createBaseService(ChatEventApi::class.java)

    /**
     * Starts at 0 until getUserCoins answers. postValue lets the subscription set it from any
     * thread.
     */
    val userCoins: NonNullLiveData<Int> = NonNullLiveData(0)

    val chatCoins: NonNullLiveData<Int> = NonNullLiveData(0)

    /**
     * A getter, so each read returns the current value of eventExtra.roomBannerUrl.
     */
    val bannerUrl: String get() = eventExtra.roomBannerUrl

    /**
     * Created on the first playAudioTips call and reused after that; released only in onCleared.
     */
    private var mediaPlayer: ExoPlayer? = null

    override fun initChannel(
        appId: String,
        roleType: Int,
        rtcAccessToken: String,
        rtmAccessToken: String
    ) {
        // These two requests are asynchronous, so their results may arrive after super.initChannel
        // has run.
        updateUserCoins()
        updateChatCost()
        super.initChannel(appId, roleType, rtcAccessToken, rtmAccessToken)
    }

    override fun dispatchChannelStatus(channelStatus: Int) {
        super.dispatchChannelStatus(channelStatus)
        // Only non-audience members react, and only when the incoming status differs from the
        // stored channelStatus.
        if (this.channelStatus != channelStatus && !isAudience) {
            if (StatusFilter.CHECKER.shouldVibrate(channelStatus)) {
                // If the screen is already resumed the user can see the change, so any vibration
                // is cancelled rather than started; otherwise the device vibrates for 5000 ms.
                if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    cancelVibrate()
                } else {
                    vibrate(5000)
                }
            } else {
                cancelVibrate()
            }
        }
    }

    private fun cancelVibrate() {
        // The safe cast leaves vibrator null when the service is not a Vibrator, and the call is
        // then skipped.
        val vibrator = AppContext.application.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.cancel()
    }

    private fun vibrate(milliseconds: Long) {
        val vibrator = AppContext.application.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.vibrate(milliseconds, AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build())
    }

    fun blockPlayer(targetUserId: String, blocked: Boolean) {
        // Only silences that user's audio on this device; unlike mutePlayer, it writes no
        // attribute and sends no message.
        client.muteRemoteAudio(targetUserId, blocked)
    }

    fun mutePlayer(targetUserId: String, isMute: Boolean) {
        // This is a read-modify-write of the shared mute list. When the JSON can't be parsed, it
        // starts from an empty MuteMemberList.
        getAttribute("sup-mute-users") { json ->
            val memberList = MoshiAdapters.fromJson<MuteMemberList>(json)
                ?: MuteMemberList()
            if (isMute) {
                memberList.userIds.add(targetUserId)
            } else {
                memberList.userIds.remove(targetUserId)
            }
            val newJson = MoshiAdapters.toJson(memberList)
            updateAttribute("sup-mute-users", newJson)
            // Sends action type 2 when muting and 3 when unmuting. The toast appears only when the
            // player's name resolves.
            sendMessage(getChatActionSyncMessage(if (isMute) 2 else 3, targetUserId))
            val userName = getPlayerUserName(targetUserId)
            if (userName != null) {
                if (isMute) {
                    showToast(R.string.bar_other_muted, userName)
                } else {
                    showToast(R.string.bar_other_not_muted, userName)
                }
            }
        }
    }

    fun increaseFavorite(targetUserId: String) {
        val message = getChatActionSyncMessage(1, targetUserId)
        // The like is applied locally and broadcast before the server call, so other clients
        // update without waiting for the server.
        updateUserLike(targetUserId, UserSession.getUserId())
        sendMessage(message)
        channelService.incrFavours(ChannelMember(channelId, targetUserId)).requestIo()
    }

    fun decreaseFavorite() {
        BarLogger.instance.log("DeskViewModel", "decreaseFavorite channelId=$channelId")
        channelService.decrFavours(ChannelQuit(channelId)).requestIo()
    }

    /**
     * 投票
     */
    fun vote(voteType: Int) {
        cancelVibrate()
        // Built here but not subscribed. For type 2 it only runs after canAccess succeeds, because
        // flatMap subscribes it then.
        val voteSource = channelService.vote(ChannelVote(channelId, voteType, deskChannelInfo.roundNumber))
        if (voteType == 2) {
            addDisposable(channelService.canAccess(eventId)
                .flatMap {
                    voteSource
                }
                .subscribe({ }, { throwable ->
                    if (throwable.toNetError()?.errorCode == 200007) {
                        showToast(R.string.bar_coins_not_enough_earn)
                        BarLogger.instance.log("DeskViewModel", "has not enough coins")
                        finishChannel()
                    } else {
                        BarLogger.instance.logThrowable("DeskViewModel", throwable, "channelVote fail")
                    }
                }))
        } else {
            voteSource.requestIo()
        }
    }

    /**
     * 上报当前轮次的计数，失败重试 3 次
     */
    fun voteCount() {
        // retry(3) resubscribes up to three times, so there are at most four attempts in total.
        channelService.updateCount(ChannelCount(channelId, deskChannelInfo.roundNumber))
            .retry(3)
            .requestIo()
    }

    fun startChannel() {
        addDisposable(channelService.startChannel(ChannelInfo(channelId))
            .requestIo())
    }

    /**
     * 通知服务器开始投票，失败时同步给其他端
     */
    fun startVote() {
        addDisposable(channelService.prepareVoting(ChannelInfo(channelId))
            .retry(3)
            .subscribe({ }, {
                sendMessage(getChatActionSyncMessage(5))
            }))
    }

    /**
     * 踢人
     */
    fun kickOut(targetUserId: String) {
        addDisposable(channelService.kickMember(ChannelKick(channelId, targetUserId))
            .subscribe({
                // The sync message and the toast happen only after the server accepts the kick.
                sendMessage(getChatActionSyncMessage(4, targetUserId))
                getPlayerUserName(targetUserId)?.let { name ->
                    showToast(R.string.bar_other_kick_outed, name)
                }
            }, {
                BarLogger.instance.logThrowable("DeskViewModel", it, "kickOut fail")
            }))
    }

    fun uploadUserDuration() {
        // The round has to be ended before getRoundDuration is read, so the value covers the round
        // that just closed.
        durationManager.endRound()
        val attName = "sup-userinfo-" + UserSession.getUserId()
        val duration = durationManager.getRoundDuration()
        // The parsed attribute keeps its other fields and only curDurationInSecs is replaced. With
        // no parsable JSON, a fresh object keyed by the user id is used.
        getAttribute(attName) { json ->
            (MoshiAdapters.fromJson<ChatUserInfoAttribute>(json)
                ?: ChatUserInfoAttribute(UserSession.getUserId())).run {
                curDurationInSecs = duration
                updateAttribute(attName, MoshiAdapters.toJson(this))
            }
        }
        // A zero duration still updates the attribute but skips the server upload.
        if (duration > 0) {
            channelService.updateDuration(ChannelMemberDuration(UserSession.getUserId(), channelId, duration))
                .requestIo()
        }
        BarLogger.instance.log("DeskViewModel", "uploadUserDuration=$duration")
    }

    override fun updateChannelDetail(isJoinChannel: Boolean) {
        addDisposable(channelService.getChannelDetail(channelId)
            .subscribe({ detail ->
                if (isJoinChannel) {
                    // When joining, the detail is applied only while channelStatus is 0. Otherwise
                    // seq and members are always refreshed.
                    if (channelStatus == 0) {
                        deskChannelInfo.seq = detail.seq
                        dispatchMemberChange(detail.item)
                    }
                } else {
                    deskChannelInfo.seq = detail.seq
                    dispatchMemberChange(detail.item)
                }
            }, {
                BarLogger.instance.logThrowable("DeskViewModel", it, "getChannelDetail fail")
            }))
    }

    private fun updateUserCoins() {
        addDisposable(channelService.getUserCoins()
            .subscribe({
                userCoins.postValue(it.coinsCnt)
            }, {
                BarLogger.instance.logThrowable("DeskViewModel", it, "userCoins fail")
            }))
    }

    private fun updateChatCost() {
        addDisposable(channelService.getChatCost(eventId)
            .subscribe({
                chatCoins.postValue(it.costCoins)
            }, {
                BarLogger.instance.logThrowable("DeskViewModel", it, "chatCost fail")
            }))
    }

    /*********************************************
     *               同步其他端操作
     *********************************************/

    fun getChatActionSyncMessage(type: Int, targetUserId: String? = null): String {
        // Round and seq come from deskChannelInfo. The timestamp is milliseconds times 1000, so
        // 1234 ms becomes "1234000".
        val msg = ChatMessage(
            3, deskChannelInfo.roundNumber,
            deskChannelInfo.seq, (System.currentTimeMillis() * 1000).toString(),
            actionMsg = ChatActionSync(UserSession.getUserId(), targetUserId, type)
        )
        return MoshiAdapters.toJson(msg)
    }

    override fun onCleared() {
        super.onCleared()
        durationManager.stopTracking()
        // This runs through client, so it must come before client.quit and client.destroy.
        removeUserInfoAttribute()
        mediaPlayer?.release()
        client.quit()
        client.destroy()
    }

    fun playAudioTips(path: String) {
        // The existing player is kept when there is one. Every call prepares a new source, which
        // replaces whatever was playing.
        mediaPlayer = mediaPlayer ?: SimpleExoPlayer.Builder(AppContext.application).setTrackSelector(DefaultTrackSelector(AppContext.application)).build()
        val dataSourceFactory = DefaultDataSourceFactory(AppContext.application, "asset")
        val source = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource("asset:///$path".toUri())
        mediaPlayer?.prepare(source)
        mediaPlayer?.playWhenReady = true
    }

    fun stopAudioTips() {
        // Only pauses; the prepared source and the player stay alive until onCleared.
        mediaPlayer?.playWhenReady = false
    }

    private fun removeUserInfoAttribute() {
        // Removes the same key that uploadUserDuration writes for the current user.
        client.deleteAttribute("sup-userinfo-" + UserSession.getUserId())
    }
}
