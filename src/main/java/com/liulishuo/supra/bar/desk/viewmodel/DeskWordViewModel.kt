/*
 * Runs a word-challenge game on top of DeskViewModel, with one challenger at a time whose word the
 * other players approve or pass. Shared channel attributes carry the current material, the
 * challenger and the challenged-user list, and each user's correct count. The registered listeners
 * turn these into LiveData for the UI. The master picks challengers via changeChallenger. Approval
 * and pass actions update two vote lists, and when enough online players vote, the challenger's
 * client records a result if approved and then publishes the next word after a delay.
 */
package com.liulishuo.supra.bar.desk.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.liulishuo.supra.bar.BarLogger
import com.liulishuo.supra.bar.agora2.ChatEventApi
import com.liulishuo.supra.bar.model.ChallengerResult
import com.liulishuo.supra.bar.model.ChannelInfo
import com.liulishuo.supra.bar.model.ChatEvent
import com.liulishuo.supra.bar.model.ChatGameChallenger
import com.liulishuo.supra.bar.model.ChatMaterialAttribute
import com.liulishuo.supra.bar.model.StatusFilter
import com.liulishuo.supra.center.extension.subscribeQuietly
import com.liulishuo.supra.center.livedata.NonNullLiveData
import com.liulishuo.supra.center.moshi.MoshiAdapters
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.user.UserSession
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class DeskWordViewModel(lifecycleOwner: LifecycleOwner,
                        eventId: Int,
                        zoneId: Int,
                        channelId: Int,
                        channelType: Int,
                        eventExtra: ChatEvent.Extra) :
    DeskViewModel(lifecycleOwner, eventId, zoneId, channelId, channelType, eventExtra) {

    val materialInfo = WordCarousel(this)

    @Volatile
    var challengerId = ""
    val challengerChange = NonNullLiveData(challengerId)

    val answerCorrect = NonNullLiveData(false)

    /**
     * Users who already had a turn this round; replaced wholesale by the list in each challenger
     * attribute and extended locally by changeChallenger.
     */
    private var challengedList = mutableListOf<String>()

    val approvalUserIdList = mutableListOf<String>()
    val passUserIdList = mutableListOf<String>()

    val challengeInfoChange = MutableLiveData<Unit>(Unit)

    /**
     * Set once a vote threshold is reached and cleared only when new material arrives, so further
     * votes on the same word cannot advance it twice.
     */
    private var cardChanging = false

    /**
     * Each listener depends on the channel client prepared by the super call, so that call runs
     * first.
     */
    override fun initChannelListener() {
        super.initChannelListener()
        addTtlChangedChangedListener()
        addMaterialAttributeListener()
        addGameChallengerAttributeListener()
        addGameResultAttributeListener()
        addWordPassActionListener()
        addWordFeedbackActionListener()
    }


    private fun addMaterialAttributeListener() {
        // A new word resets both vote lists and the card-changing guard, so votes from the
        // previous word never count toward the next.
        client.registerAttributeListener("sup-current-material") { entry: String, _: Boolean ->
            MoshiAdapters.fromJson<ChatMaterialAttribute>(entry)?.also {
                approvalUserIdList.clear()
                passUserIdList.clear()
                cardChanging = false
                materialInfo.wordState.postValue(WordUiState(WordStatus.Normal, it.word))
            }
        }
    }


    private fun addGameChallengerAttributeListener() {
        client.registerAttributeListener("sup-game-challenger") { entry: String, _: Boolean ->
            MoshiAdapters.fromJson<ChatGameChallenger>(entry)?.also {
                // An empty challenger id is ignored entirely. The Loading checks below read the
                // previous challengerId, so they must run before updateChallenger overwrites it;
                // the very first challenger therefore shows no Loading state.
                if (it.challengerId.isNotEmpty()) {
                    if (isMaster || isParticipant) {
                        if (it.challengerId == UserSession.getUserId()) {
                            loadMaterial()
                        } else if (challengerId.isNotEmpty()) {
                            materialInfo.wordState.postValue(WordUiState(WordStatus.Loading))
                        }
                    } else {
                        if (challengerId.isNotEmpty()) {
                            materialInfo.wordState.postValue(WordUiState(WordStatus.Loading))
                        }
                    }
                    updateChallenger(it.challengerId)
                    challengedList = it.challengedUserIds.toMutableList()
                    stopAudioTips()
                }
            }
        }
    }

    private fun addGameResultAttributeListener() {
        // answerResult and clearResult write keys built by appending a user id to this string.
        // isNew means a just-received update rather than an initial value.
        client.registerAttributeListener("sup-game-result-") { entry: String, isNew: Boolean ->
            MoshiAdapters.fromJson<ChallengerResult>(entry)?.also { challenger ->
                playerList.find { it.userId == challenger.userId }?.also { info ->
                    val status = playStatusList[info]
                    status?.also {
                        // volume holds the last seen count. Only a rise for the current challenger
                        // on a fresh update signals a correct answer; the stored count follows the
                        // attribute either way.
                        if (challenger.userId == challengerId && challenger.count > it.volume && isNew) {
                            answerCorrect.postValue(true)
                            playAudioTips("audio/correct_tips.mp3")
                        }
                        it.volume = challenger.count
                    }
                }
            }
        }
    }

    private fun addTtlChangedChangedListener() {
        client.addMessageListener(5, true) {
            it.ttlMsg?.also {
                setTtlSecs(it.ttlInSecs)
            }
        }
    }

    private fun addWordPassActionListener() {
        client.registerActionHandler(6) {
            receivePass(it.peerUserId)
        }
    }

    private fun addWordFeedbackActionListener() {
        client.registerActionHandler(7) {
            receiveApproval(it.peerUserId)
        }
    }

    fun getChallengerName(): String = getPlayerUserName(challengerId).orEmpty()

    override fun leftTimeEnd() {
        super.leftTimeEnd()
        BarLogger.log("DeskCardViewModel", "leftTimeEnd")
        if (isMaster) {
            // The master waits 2 seconds and checks isMaster again, since the role may change
            // during the delay.
            Observable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe {
                    if (isMaster) changeChallenger()
                    BarLogger.log("DeskCardViewModel", "may changeChallenger:$isMaster")
                }.let { addDisposable(it) }
        }
    }

    override fun notifyPlayerChange() {
        super.notifyPlayerChange()
        checkChangeChallenger()
    }

    override fun updatePlayRoleType(roleType: Int) {
        super.updatePlayRoleType(roleType)
        checkChangeChallenger()
    }

    private fun checkChangeChallenger() {
        // Keeps the current challenger only when it is found in playerList and is not off. A
        // challenger missing from the list gives a null check, which is not false, so a new
        // challenger is picked.
        if (isMaster && StatusFilter.CHECKER.valid(channelStatus)) {
            val member = playerList.find { it.userId == challengerId }
            if (member?.player?.isOff() == false) return
            BarLogger.log("DeskCardViewModel", "challengerPlayer isOff:${member?.player?.isOff()}")
            changeChallenger()
        }
    }

    /**
     * Walks playerList in order and takes the first online player not yet challenged, marking
     * offline ones as challenged along the way. For example, with A challenged, B off and C and D
     * online, B is added, C is chosen, and the attribute gets [A, B, C]. When nobody is left, a
     * vote starts instead.
     */
    fun changeChallenger() {
        var newChallenger: String? = null
        for (info in playerList) {
            if (!challengedList.contains(info.userId)) {
                if (!info.player.isOff()) {
                    if (newChallenger == null) newChallenger = info.userId
                } else {
                    challengedList.add(info.userId)
                }
            }
        }
        if (newChallenger != null) {
            updateChallenger(newChallenger)
            challengedList.add(newChallenger)
            updateAttribute("sup-game-challenger",
                MoshiAdapters.toJson(ChatGameChallenger(challengerId, challengedList)))
            refreshTtl()
        } else {
            startVote()
        }
    }

    private fun updateChallenger(userId: String) {
        BarLogger.log("DeskCardViewModel", "updateChallenger userId:$userId")
        challengerId = userId
        challengerChange.postValue(challengerId)
    }

    fun resetCorrectCount() {
        playStatusList.forEach {
            it.value.volume = 0
        }
    }

    fun clearChallengerList() {
        challengeInfoChange.postValue(Unit)
        challengedList.clear()
    }

    fun reset(){
        // Uses setValue, so LiveData requires this to be called on the main thread.
        materialInfo.wordState.value = WordUiState(WordStatus.Loading)
        chatLeftTime.value = 180
    }

    fun loadMaterial() {
        // Does nothing outside the statuses StatusFilter.CHECKER accepts. Success hands the item
        // to WordCarousel, and failure shows the Error state.
        if (!StatusFilter.CHECKER.valid(channelStatus)) return
        materialInfo.wordState.postValue(WordUiState(WordStatus.Loading))
        NetApi.createBaseService(ChatEventApi::class.java)
            .getPickMaterial(eventId, zoneId)
            .map { it.item }
            .subscribe({
                materialInfo.loadMaterial(it)
            }, {
                materialInfo.wordState.postValue(WordUiState(WordStatus.Error))
                BarLogger.logThrowable("DeskCardViewModel", it, "pickTopic fail")
            }).let { addDisposable(it) }
    }

    private fun delayToNextWord() {
        // The 1.2-second delay leaves the pass or correct feedback on screen before the next word
        // is published.
        Observable.timer(1200, TimeUnit.MILLISECONDS)
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe {
                materialInfo.publishCurrentWord()
            }
            .let { addDisposable(it) }
    }

    private fun refreshTtl() {
        channelService.refreshChannelTtl(ChannelInfo(channelId))
            .retry(3)
            .subscribeQuietly()
    }


    /**
     * The local vote is applied directly, then the same action is broadcast so peers record it via
     * their action handlers.
     */
    fun answerApproval() {
        val action = getChatActionSyncMessage(7, challengerId)
        receiveApproval(UserSession.getUserId())
        sendMessage(action)
    }

    fun answerPass() {
        val action = getChatActionSyncMessage(6)
        receivePass(UserSession.getUserId())
        sendMessage(action)
    }

    private fun receivePass(peerUserId: String) {
        passUserIdList.add(peerUserId)
        challengeInfoChange.postValue(Unit)
        val validCount = playerList.filter { it.player.isOn() }.size
        // Only the challenger's client acts on the tally. Threshold: more than 60% of the online
        // players other than one. With 6 online, (6-1)*0.6=3.0, so the fourth pass triggers; with
        // 1 online, any single pass does.
        if (!cardChanging && isChallenger() && passUserIdList.size > (validCount - 1) * 0.6) {
            cardChanging = true
            answerCorrect.postValue(false)
            delayToNextWord()
        }
    }

    private fun receiveApproval(peerUserId: String) {
        approvalUserIdList.add(peerUserId)
        challengeInfoChange.postValue(Unit)
        val validCount = playerList.filter { it.player.isOn() }.size
        // Same threshold as passing, but approval also increments the challenger's stored correct
        // count before moving on.
        if (!cardChanging && isChallenger() && approvalUserIdList.size > (validCount - 1) * 0.6) {
            cardChanging = true
            answerResult()
            delayToNextWord()
        }
    }

    fun isChallenger() = challengerId == UserSession.getUserId()

    private fun answerResult() {
        val userKey = "sup-game-result-" + UserSession.getUserId()
        // Read-modify-write of the user's own result attribute. A missing or unparseable value
        // starts from a fresh ChallengerResult for this user before the count is increased.
        getAttribute(userKey) {
            val result = MoshiAdapters.fromJson<ChallengerResult>(it) ?: ChallengerResult(UserSession.getUserId())
            result.count++
            updateAttribute(userKey, MoshiAdapters.toJson(result))
        }
    }

    /**
     * Returns 0 when the user is not in playerList or has no status entry.
     */
    fun getCorrectCount(userId: String): Int {
        playerList.find { it.userId == userId }?.also {
            return playStatusList[it]?.volume ?: 0
        }
        return 0
    }

    fun clearResult() {
        // Audience members have no result attribute to reset.
        if (isAudience) return
        val attr = "sup-game-result-" + UserSession.getUserId()
        updateAttribute(attr, MoshiAdapters.toJson(ChallengerResult(UserSession.getUserId())))
    }
}
