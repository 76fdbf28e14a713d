/*
 * Runs one voice chat channel for the current user and turns channel traffic into LiveData for the
 * UI. initChannel sets the role, registers every message, action and attribute listener on the
 * AgoraChannel client, then joins on a background scheduler. Member messages rebuild playerList
 * and playStatusList and load missing profiles. The first handled member update marks the join as
 * done, fetches channel attributes and cancels the 10-second leave timer. Status, text, action and
 * attribute events update deskChannelInfo, the like list and notices, and toasts are posted to the
 * main thread unless the channel is in state six or seven.
 */
package com.liulishuo.supra.bar.desk.viewmodel

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.agora2.ChatEventApi
import com.liulishuo.supra.bar.BarLogger
import com.liulishuo.supra.bar.model.ChannelMemberLike
import com.liulishuo.supra.bar.model.ChatMemberMessage
import com.liulishuo.supra.bar.model.ChatUserInfoAttribute
import com.liulishuo.supra.bar.model.ModeFilter
import com.liulishuo.supra.bar.model.MuteMemberList
import com.liulishuo.supra.bar.model.StatusFilter
import com.liulishuo.supra.bar.agora.AgoraChannel
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.base.BaseViewModel
import com.liulishuo.supra.center.extension.subscribeCompletable
import com.liulishuo.supra.center.extension.subscribeSingle
import com.liulishuo.supra.center.extension.toast
import com.liulishuo.supra.center.livedata.NonNullLiveData
import com.liulishuo.supra.center.moshi.MoshiAdapters
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.center.user.UserSession
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Holds per-channel state shared by all listeners: the player list, per-slot flags, the like list
 * and the timers. Subclasses hook in through the open methods.
 */
@Suppress("MemberVisibilityCanBePrivate")
open class ChannelViewModel(
    val channelType: Int,
    val channelId: Int
) : BaseViewModel(), LifecycleObserver {

    // Set once the first member update after joining has been handled.
    private var isJoinSuccess = false

    /**
     * Timer started by mayLeaveChannel. joinSuccess and onCleared dispose it, so a member update
     * for this user in time stops the forced finish.
     */
    private var leaveDisposable: Disposable? = null
    /**
     * Timer started by checkIfBlockInVote. It is disposed when dispatchChannelStatus sees the
     * status change, and in onCleared.
     */
    private var voteBlockDisable: Disposable? = null
    /**
     * Countdown from setTtlSecs. Each call disposes the previous one, so only one countdown runs
     * at a time.
     */
    private var leftTimeDisposable: Disposable? = null

    /**
     * Created with the channel id as a string and the session user's numeric id. It receives this
     * view model as its first argument.
     */
    protected var client: AgoraChannel =
        AgoraChannel(this, channelId.toString(), UserSession.getUserIdLong())


    // ============  PlayerInfo START ==========================


    val isAudience get() = ModeFilter.CHECKER.isAudience(playerRoleType)
    val isParticipant get() = ModeFilter.CHECKER.isParticipant(playerRoleType)
    val isMaster get() = ModeFilter.CHECKER.isMaster(playerRoleType)
    /**
     * isAudienceLog and isMasterLog turn the role checks into 1 or 0 for analytics fields.
     */
    val isAudienceLog get() = if (isAudience) 1 else 0
    val isMasterLog get() = if (isMaster) 1 else 0

    /**
     * Read by the role checks above. It stays 0 until initChannel or a member update calls
     * updatePlayRoleType.
     */
    var playerRoleType: Int = 0

    //only read for UI
    val playerLikeList = NonNullLiveData<MutableList<ChannelMemberLike>>(mutableListOf())
    /**
     * Receives the playerList object itself from notifyPlayerChange, so observers see later
     * in-place slot changes such as profile or speaking.
     */
    val playerChange = NonNullLiveData<List<MemberSlot>>(mutableListOf())
    val roleTypeChange = NonNullLiveData(0)

    /**
     * Keyed by the MemberSlot objects in playerList. updatePlayerList replaces the whole map, so
     * only current members keep entries.
     */
    var playStatusList: MutableMap<MemberSlot, StateFlags> = mutableMapOf()
    /**
     * Starts at 600 and is overwritten once per second by leftTimeUpdate while a countdown runs.
     */
    var chatLeftTime: NonNullLiveData<Int> = NonNullLiveData(600)

    val deskChannelInfo = DeskChannelInfo(this)
    var durationManager = SpeakingDurationCalculator(this, channelId)

    // ============ PlayerInfo END ==========================

    // ============  ChannelInfo START ==========================

    var playerList: List<MemberSlot> = mutableListOf()
    /**
     * The first slot flagged as master. masterId is "" when there is none, and
     * dispatchMemberChange uses that to skip the master-change toast until a master is known.
     */
    private val master get() = playerList.firstOrNull { it.isMaster }
    private val masterId get() = master?.userId ?: ""
    val masterName get() = master?.engName ?: ""
    val memberCount get() = playerList.size
    /**
     * Reads volumeLevel as an Int. dispatchChannelStatus, dispatchMemberChange and both showToast
     * overloads branch on it.
     */
    val channelStatus get() = deskChannelInfo.volumeLevel.value.toInt()

    // ============  ChannelInfo END ==========================


    private val handler = Handler(Looper.getMainLooper())
    /**
     * Receives channel text messages sent to everyone or to this user.
     */
    val notice = MutableLiveData<String>("")


    /**
     * Called from the interval's thread, hence postValue. Subclasses may override to react to each
     * tick.
     */
    open fun leftTimeUpdate(leftTime: Int) {
        chatLeftTime.postValue(leftTime)
    }

    /**
     * Hook called once when a countdown completes. It does nothing here.
     */
    open fun leftTimeEnd() {
    }

    /**
     * initChannel calls this before joining, so messages arriving right after the join already
     * have handlers.
     */
    open fun initChannelListener() {
        addStatusChangedListener()
        addMemberChangedListener()
        addChannelTextListener()
        addAllowSpeakActionListener()
        addKickMemberActionListener()
        addMuteActionListener()
        addFavourActionListener()
        addMuteUserAttributeListener()
        addUserInfoAttributeListener()
    }

    @SuppressLint("CheckResult")
    open fun initChannel(
        appId: String,
        roleType: Int,
        rtcAccessToken: String,
        rtmAccessToken: String
    ) {
        // The role is posted before the join starts, so isAudience is correct when the first
        // member message arrives.
        updatePlayRoleType(roleType)
        initChannelListener()
        // Engine setup and join run on the single scheduler instead of the caller's thread. The
        // join is made as audience when roleType is an audience role.
        Completable.fromAction {
            client.initEngine(AppContext.application, appId)
            client.join(ModeFilter.CHECKER.isAudience(roleType), rtcAccessToken, rtmAccessToken)
        }.subscribeOn(SchedulerProvider.singleScheduler()).subscribeCompletable()
    }

    open fun updatePlayRoleType(roleType: Int) {
        playerRoleType = roleType
        roleTypeChange.postValue(roleType)
    }

    fun muteLocalAudioStream(muted: Boolean) {
        client.muteLocalAudio(muted)
        // Muting also closes the current speaking interval in durationManager. Unmuting does not
        // start a new one.
        if (muted) {
            durationManager.endSpeaking()
        }
    }

    fun muteAllRemoteAudioStreams(muted: Boolean) {
        client.muteAllRemoteAudio(muted)
    }

    fun setEnableSpeakerphone(enabled: Boolean) {
        client.setSpeakerphoneEnabled(enabled)
    }

    open fun notifyPlayerChange() {
        playerChange.postValue(playerList)
    }

    /**
     * Only the first call fetches channel attributes. Every call disposes the leave timer, which
     * does nothing once it is already disposed.
     */
    private fun joinSuccess() {
        if (!isJoinSuccess) {
            client.fetchChannelAttributes()
        }
        isJoinSuccess = true
        leaveDisposable?.dispose()
    }

    open fun updateChannelDetail(isJoinChannel: Boolean) {}

    /**
     * Acts only before the first successful member update. It calls updateChannelDetail(true),
     * then after 10 seconds without a join it shows the full-desk toast and finishes the channel.
     */
    @SuppressLint("CheckResult")
    fun mayLeaveChannel() {
        if (!isJoinSuccess) {
            updateChannelDetail(true)
            // leave the channel if joining has not succeeded within 10 seconds
            leaveDisposable =
                Completable.timer(10, TimeUnit.SECONDS).subscribe {
                    showToast(R.string.bar_desk_is_full)
                    BarLogger.log("ChannelViewModel", "finish by timer")
                    finishChannel()
                }
        }
    }

    /**
     * Example with ttl = 3: the interval emits 0, 1, 2 at one-second steps, the map gives 2, 1, 0,
     * and then completion calls leftTimeEnd. With ttl = 0, take completes at once and leftTimeEnd
     * runs immediately.
     */
    fun setTtlSecs(ttl: Int) {
        leftTimeDisposable?.dispose()
        leftTimeDisposable = Observable.interval(1, TimeUnit.SECONDS).take(ttl.toLong())
            .map {
                ttl - it - 1
            }
            .subscribe({
                leftTimeUpdate(it.toInt())
            }, {

            }, {
                leftTimeEnd()
            })
    }

    /**
     * Read-modify-write of this user's info attribute. It parses the stored JSON, or starts a new
     * attribute holding only the user id when parsing yields null. It then sets isReady and writes
     * the result back, so other fields are kept.
     */
    fun channelReady(isReady: Boolean) {
        val key = "sup-userinfo-${UserSession.getUserId()}"
        getAttribute(key) { newValue ->
            val stateFlag = MoshiAdapters.fromJson(
                ChatUserInfoAttribute::class.java,
                newValue
            ) ?: ChatUserInfoAttribute(UserSession.getUserId())
            stateFlag.isReady = isReady
            val json = MoshiAdapters.toJson(ChatUserInfoAttribute::class.java, stateFlag)
            updateAttribute(key, json)
        }
    }

    // ============ Player Client START ==========================

    fun sendMessage(data: String) {
        client.sendMessage(data)
    }

    fun updateAttribute(key: String, json: String) {
        client.updateAttribute(key, json, null, null)
    }

    fun getAttribute(key: String, callBack: (String?) -> Unit) {
        client.getAttribute(key, callBack)
    }

    // ============ Player Client END ==========================


    // ============ Channel Client listener START ========================

    open fun dispatchChannelStatus(channelStatus: Int) {
        // Once the current status is state six or seven, later statuses are ignored. A changed
        // status is posted with postValue, so channelStatus may still show the old value right
        // after this call.
        if (StatusFilter.CHECKER.isStateSixOrSeven(this.channelStatus)) {
            return
        }
        if (this.channelStatus != channelStatus) {
            deskChannelInfo.volumeLevel.postValue(channelStatus)
            // A status change cancels a pending vote-block timer.
            voteBlockDisable?.dispose()
        }
    }

    fun dispatchMemberChange(memberMsg: ChatMemberMessage) {
        // The toast is shown only when a master was already known, the reported master differs
        // from it, and the reported id is not "0".
        if (memberMsg.masterUserId != masterId && masterId.isNotEmpty() && memberMsg.masterUserId != "0") {
            if (memberMsg.masterUserId == UserSession.getUserId()) {
                showToast(R.string.bar_me_become_master)
            } else {
                getPlayerUserName(memberMsg.masterUserId)?.let {
                    showToast(R.string.bar_other_become_master, it)
                }
            }
        }
        // A non-audience user missing from players counts as kicked, but only after a join
        // succeeded. Before that, the update is ignored and the leave timer decides.
        if (!isAudience) {
            val member =
                memberMsg.players.firstOrNull { it.userId == UserSession.getUserId() }
            if (member == null) {
                if (isJoinSuccess) {
                    SensorsAnalytics.trackEventWithPairs(
                        "KickedOut",
                        "channel_id" to channelId,
                        "room_type" to channelType
                    )
                    showToast(R.string.bar_me_kick_outed)
                    finishChannel()
                }
            } else {
                val roleType = member.roleType
                // channelStatus here is the status before this message, because
                // dispatchChannelStatus runs only at the end.
                if (StatusFilter.CHECKER.isStateOne(channelStatus) || StatusFilter.CHECKER.isStateZero(
                        channelStatus
                    )
                ) {
                    // On the first update, ready is sent as whether this user is master. Later,
                    // ready true is sent only when the role has just changed to master, which is
                    // why playerRoleType is compared before updatePlayRoleType overwrites it.
                    if (!isJoinSuccess) {
                        channelReady(ModeFilter.CHECKER.isMaster(roleType))
                    } else {
                        if (playerRoleType != roleType && ModeFilter.CHECKER.isMaster(roleType)) {
                            channelReady(true)
                        }
                    }
                }
                updatePlayRoleType(roleType)
                updatePlayerList(memberMsg.players)
                joinSuccess()
            }

        } else {
            updatePlayerList(memberMsg.players)
            joinSuccess()
        }
        // Each member message in state two restarts the countdown from ttlInSecs.
        if (StatusFilter.CHECKER.isStateTwo(memberMsg.channelStatus)) {
            setTtlSecs(memberMsg.ttlInSecs)
        }
        dispatchChannelStatus(memberMsg.channelStatus)
    }

    private fun addStatusChangedListener() {
        // Handles type 2 status messages. elapsedTime is stored for startCalculate, and state two
        // restarts the countdown.
        client.addMessageListener(2, true) {
            it.statusMsg?.let { stateMsg ->
                dispatchChannelStatus(stateMsg.channelStatus)
                deskChannelInfo.elapsedTime = stateMsg.playedAtInSecs
                if (StatusFilter.CHECKER.isStateTwo(stateMsg.channelStatus)) {
                    setTtlSecs(stateMsg.ttlInSecs)
                }
            }
        }
    }

    private fun addMemberChangedListener() {
        // Handles type 1 member messages.
        client.addMessageListener(1, true) {
            it.memberMsg?.let {
                dispatchMemberChange(it)
            }
        }
    }

    private fun addChannelTextListener() {
        // A null targetUserId means the text is for everyone.
        client.addMessageListener(4, false) {
            it.textMsg?.let { textMsg ->
                if (textMsg.targetUserId == null || textMsg.targetUserId == UserSession.getUserId()) {
                    notice.postValue(textMsg.text)
                }
            }
        }
    }

    private fun addAllowSpeakActionListener() {
        // Action 3 unmutes a user. For this user it clears isAudioMuted and refreshes
        // deskChannelInfo. For others it toasts only if the user is in playerList.
        client.registerActionHandler(3) {
            val peerId = it.targetUserId
            if (peerId != null) {
                if (peerId == UserSession.getUserId()) { // 如果是自己说话
                    showToast(R.string.bar_me_not_muted)
                    deskChannelInfo.isAudioMuted = false
                    deskChannelInfo.refreshMuteStatus()
                } else {
                    getPlayerUserName(peerId)?.let { userName ->
                        showToast(R.string.bar_other_not_muted, userName)
                    }
                }
            }
        }
    }

    private fun addKickMemberActionListener() {
        // Action 4 only announces kicks of other users. Removing this user is handled by the
        // member list in dispatchMemberChange.
        client.registerActionHandler(4) {
            it.targetUserId?.let { peerId ->
                if (peerId != UserSession.getUserId()) {
                    getPlayerUserName(peerId)?.let { userName ->
                        showToast(R.string.bar_other_kick_outed, userName)
                    }
                }
            }
        }
    }

    @Suppress("DuplicatedCode")
    private fun updatePlayerList(memberList: List<ChatMemberMessage.Player>) {
        val newStatusList: MutableMap<MemberSlot, StateFlags> = mutableMapOf()
        val newList: MutableList<MemberSlot> = mutableListOf()
        memberList.forEach { newPlayer ->
            val temp = playerList.firstOrNull { member ->
                member.player.userId == newPlayer.userId
            }
            if (temp != null) {
                temp.player.roleType = newPlayer.roleType
                temp.player.status = newPlayer.status
                playStatusList[temp]?.apply {
                    newStatusList[temp] = this
                }
                newList.add(temp)
            } else {
                val member = MemberSlot(newPlayer)
                newList.add(member)
                newStatusList[member] = StateFlags()
            }
        }
        playerList = newList
        playStatusList = newStatusList

        // Requests a profile for every slot still without one, including slots whose earlier
        // request has not returned yet.
        newList.forEach { player ->
            if (player.profile == null) {
                updateUserProfile(player)
            }
        }
        notifyPlayerChange()
    }

    /**
     * Runs on the main handler, like updateUserLike, so the two never change the like list at the
     * same time. It mutates the list in place and reposts the same list.
     */
    private fun updateUserDuration(targetUserId: String, durationInSec: Int) {
        handler.post {
            val likeList = playerLikeList.value
            val like = likeList.firstOrNull { it.userId == targetUserId }
            if (like == null) {
                val newLike = ChannelMemberLike(targetUserId)
                newLike.durationInSecs = durationInSec
                likeList.add(newLike)
            } else {
                like.durationInSecs = durationInSec
            }
            playerLikeList.postValue(likeList)
        }
    }

    @SuppressLint("CheckResult")
    private fun updateUserProfile(playerInfo: MemberSlot) {
        val profileAPI =
            NetApi.createBaseService(ChatEventApi::class.java)
                .getMemberProfile(playerInfo.userId).doOnSuccess {
                    val profile = it.item
                    playerInfo.profile = profile
                    notifyPlayerChange()
                }
        subscribeSingle(profileAPI)
    }

    private fun addMuteActionListener() {
        // Action 2 mutes a user. For this user it sets isAudioMuted, refreshes, and tracks BeMuted
        // with the round number.
        client.registerActionHandler(2) {
            it.targetUserId?.let { peerId ->
                if (peerId == UserSession.getUserId()) {
                    showToast(R.string.bar_me_muted)
                    deskChannelInfo.isAudioMuted = true
                    deskChannelInfo.refreshMuteStatus()
                    SensorsAnalytics.trackEventWithPairs(
                        "BeMuted",
                        "round_n" to deskChannelInfo.roundNumber,
                        "channel_id" to channelId,
                        "room_type" to channelType
                    )
                } else {
                    getPlayerUserName(peerId)?.let { userName ->
                        showToast(R.string.bar_other_muted, userName)
                    }
                }
            }
        }
    }

    private fun addMuteUserAttributeListener() {
        // Changes to the mute-user attribute replace every slot's screenSharing flag through
        // dispatchMutePlayer.
        client.registerAttributeListener("sup-mute-users") { json, _ ->
            dispatchMutePlayer(json)
        }
    }

    private fun addFavourActionListener() {
        // Action 1 is a like. The liker, peerUserId, is recorded under an empty-checked target.
        // BeLiked is tracked only when this user is the target.
        client.registerActionHandler(1) { action ->
            action.targetUserId?.let {
                if (it.isNotEmpty()) {
                    updateUserLike(it, action.peerUserId)
                    if (it == UserSession.getUserId()) {
                        SensorsAnalytics.trackEventWithPairs(
                            "BeLiked",
                            "round_n" to deskChannelInfo.roundNumber,
                            "is_owner" to isMasterLog,
                            "channel_id" to channelId,
                            "users_number" to memberCount,
                            "chat_time" to durationManager.getRoundDuration(),
                            "room_type" to channelType
                        )
                    }
                }
            }
        }
    }

    private fun addUserInfoAttributeListener() {
        // channelReady writes keys of the form sup-userinfo- followed by the user id, and updates
        // are parsed by dispatchUserInfo.
        client.registerAttributeListener("sup-userinfo-") { json, _ ->
            dispatchUserInfo(json)
        }
    }

    /**
     * Ignores JSON that does not parse and users not in playerList. It maps isReady to speaking,
     * isMute to handRaised and curDurationInSecs to the like list. Only the speaking change is
     * reposted through playerChange.
     */
    private fun dispatchUserInfo(json: String?) {
        val info = MoshiAdapters.fromJson(ChatUserInfoAttribute::class.java, json)
        info?.let { userInfo: ChatUserInfoAttribute ->
            val player =
                playerList.firstOrNull { it.userId == userInfo.userId } ?: return
            player.speaking = userInfo.isReady
            notifyPlayerChange()
            playStatusList[player]?.handRaised = userInfo.isMute
            updateUserDuration(userInfo.userId, userInfo.curDurationInSecs)
        }
    }

    /**
     * Example: userIds [A] sets A's flag to true and every other slot's to false. Null or
     * unparsable JSON sets all of them to false.
     */
    private fun dispatchMutePlayer(json: String?) {
        val muteList = MoshiAdapters.fromJson(MuteMemberList::class.java, json)
        val mutePlayerIds = muteList?.userIds
        playStatusList.forEach {
            it.value.screenSharing = mutePlayerIds?.contains(it.key.userId)
                ?: false
        }
    }

    // ============ Player Client listener END ==========================


    fun finishChannel() {
        // Posts 7 to volumeLevel, the value channelStatus reads. All three finish paths (kick,
        // leave timer, vote block) go through here.
        deskChannelInfo.volumeLevel.postValue(7)
    }

    fun getPlayerUserName(userId: String): String? {
        return playerList.firstOrNull { it.userId == userId }?.engName
    }

    /**
     * Clears each entry's likers but keeps the entries and their durations. It posts nothing.
     */
    fun clearUserLike() {
        playerLikeList.value.forEach {
            it.likeUsers.clear()
        }
    }

    /**
     * A new target gets an entry whose likeUsers starts with peerUserId. It runs on the main
     * handler so reads of playerLikeList.value do not race updateUserDuration.
     */
    fun updateUserLike(targetUserId: String, peerUserId: String) {
        handler.post {
            val likeList = playerLikeList.value
            val like = likeList.firstOrNull { it.userId == targetUserId }
            if (like == null) {
                val newLike = ChannelMemberLike(targetUserId)
                newLike.likeUsers.add(peerUserId)
                likeList.add(newLike)
            } else {
                like.likeUsers.add(peerUserId)
            }
            playerLikeList.postValue(likeList)
        }
    }


    /**
     * Unless the status changes within 15 seconds, it shows the desk-disabled toast and finishes
     * the channel.
     */
    fun checkIfBlockInVote() {
        voteBlockDisable = Completable.timer(15, TimeUnit.SECONDS).subscribe {
            showToast(R.string.bar_desk_disable)
            BarLogger.log("ChannelViewModel", "quit by vote block")
            finishChannel()
        }
    }

    /**
     * Disposes all three timers so none can fire after the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        leftTimeDisposable?.dispose()
        leaveDisposable?.dispose()
        voteBlockDisable?.dispose()
    }

    /**
     * Suppressed once the channel is in state six or seven. Otherwise it is posted to the main
     * looper, so callers on any thread can use it.
     */
    fun showToast(resId: Int) {
        if (StatusFilter.CHECKER.isStateSixOrSeven(channelStatus)) {
            return
        }
        handler.post {
            toast(resId)
        }
    }

    fun showToast(resId: Int, vararg formatArgs: Any) {
        if (StatusFilter.CHECKER.isStateSixOrSeven(channelStatus)) {
            return
        }
        handler.post {
            toast(resId, *formatArgs)
        }
    }

    fun startCalculate() {
        // Starts from the elapsedTime last stored by a status message.
        durationManager.startTracking(deskChannelInfo.elapsedTime)
    }

    fun getPlayer(userId: String): MemberSlot? {
        return playerList.firstOrNull { it.userId == userId }
    }

    fun onUserSpeaking(userId: Int, volume: Int) {
        // A userId of 0 is treated as the local user.
        val userIdString = if (userId == 0) {
            UserSession.getUserId()
        } else {
            userId.toString()
        }
        val player = playerList.firstOrNull { it.userId == userIdString }
        player?.let {
            // Example: volume 21 sets cameraOn to true, and 20 sets it to false. Users without a
            // slot or flags entry are skipped.
            playStatusList[it]?.cameraOn = volume > 20
        }
    }
}
