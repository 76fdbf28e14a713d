/*
 * Loads and holds the state for a chat event hall screen. fetchData requests the event detail, the
 * current user's member profile and the event's coin cost in parallel, fills the LiveData fields,
 * marks the load as SUCCESS or ERROR, and also starts a coin-balance fetch. refreshHallStatus
 * later re-requests only the event detail, and checkHaveChannels separately fills the user's
 * existing channels for the event. Each subscription is passed to addDisposable from the base view
 * model. On both detail paths, an event detail with an empty zone list is treated as an error.
 */
package com.liulishuo.supra.bar.hall

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

import com.liulishuo.supra.bar.agora2.ChatEventApi
import com.liulishuo.supra.bar.BarLogger
import com.liulishuo.supra.bar.model.ChatCost
import com.liulishuo.supra.bar.model.ChatEventDetail
import com.liulishuo.supra.bar.model.ChatMemberProfile
import com.liulishuo.supra.bar.model.UserChannelInfo
import com.liulishuo.supra.center.base.BaseViewModel
import com.liulishuo.supra.center.base.LoadingStatus
import com.liulishuo.supra.center.livedata.NonNullLiveData
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.user.UserSession

import io.reactivex.Single

class HallViewModel : BaseViewModel() {

    /**
     * Combines the three fetchData responses into one value, so the zipped result can pass the
     * zone check and reach the success handler together; costCoins is taken from ChatCost.
     */
    @Keep
    data class DataWrapper(val eventDetail: ChatEventDetail,
                           val memberProfile: ChatMemberProfile,
                           val costCoins: Int)

    private val channelService = NetApi.createBaseService(ChatEventApi::class.java)

    val eventDetail = MutableLiveData<ChatEventDetail>()
    val memberProfile = MutableLiveData<ChatMemberProfile>()
    /**
     * Starts as LOADING and is set only by fetchData, to SUCCESS or ERROR; refreshHallStatus
     * leaves it unchanged.
     */
    val loadStatus = MutableLiveData<LoadingStatus>(LoadingStatus.LOADING)
    /**
     * Starts true, is set true when fetchData succeeds and false when it fails.
     */
    val needScheduleRefresh = MutableLiveData<Boolean>(true)
    /**
     * A plain field rather than LiveData, so readers get the cost only by reading it after
     * fetchData succeeds; it stays 0 before that or after a failure.
     */
    var costCoins = 0
    val alreadyHasChannels = MutableLiveData<List<UserChannelInfo>>(listOf())
    val userCoins = NonNullLiveData(0)

    /**
     * No scheduler is set here, so postValue is used to publish the result from whatever thread
     * the response arrives on; failures are only logged, and userCoins keeps its last value, 0 at
     * first.
     */
    private fun updateUserCoins() {
        channelService.getUserCoins()
            .subscribe({
                userCoins.postValue(it.coinsCnt)
            }, {
                BarLogger.logThrowable("HallViewModel", it, "userCoins fail")
            })
            .let { addDisposable(it) }
    }

    fun checkHaveChannels(eventId: Int) {
        channelService.getUserChannels(eventId)
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe({
                alreadyHasChannels.postValue(it.channels)
            }, {
                BarLogger.logThrowable("HallViewModel", it, "get userChannels fail")
            })
            .let { addDisposable(it) }
    }

    fun fetchData(eventId: Int) {
        // zip emits only when all three requests succeed; if any one fails, the error handler runs
        // and no field except loadStatus and needScheduleRefresh is changed.
        Single.zip(channelService.getChatEventDetail(eventId),
            channelService.getMemberProfile(UserSession.getUserId()),
            channelService.getChatCost(eventId),
            { eventDetail: ChatEventDetail, memberProfile: ChatMemberProfile, cost: ChatCost ->
                DataWrapper(eventDetail, memberProfile, cost.costCoins)
            })
            .map {
                // Example: a detail with zero zones turns a successful response into an error, so
                // the screen goes to ERROR instead of showing an empty hall.
                if (it.eventDetail.zones.isEmpty()) {
                    throw IllegalStateException("Unexpected zone count")
                } else {
                    it
                }
            }
            .subscribeOn(SchedulerProvider.networkScheduler())
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe({
                loadStatus.value = LoadingStatus.SUCCESS
                costCoins = it.costCoins
                eventDetail.value = it.eventDetail
                memberProfile.value = it.memberProfile
                needScheduleRefresh.value = true
            }, {
                loadStatus.value = LoadingStatus.ERROR
                needScheduleRefresh.value = false
                BarLogger.logThrowable("HallViewModel", it, "error when fetching data")
            })
            .let { addDisposable(it) }
        // Runs independently of the zip above, so the coin balance can arrive before, after or
        // without the event data.
        updateUserCoins()
    }

    fun refreshHallStatus(eventId: Int) {
        channelService.getChatEventDetail(eventId)
            .map {
                // Same zone check as fetchData, but a failure here is only logged and the last
                // good eventDetail stays in place.
                if (it.zones.isEmpty()) {
                    throw IllegalStateException("Unexpected zone count")
                } else {
                    it
                }
            }
            .subscribeOn(SchedulerProvider.networkScheduler())
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe({
                eventDetail.value = it
            }, {
                BarLogger.logThrowable("HallViewModel", it, "error when refreshing hall status")
            })
            .let { addDisposable(it) }

    }

}
