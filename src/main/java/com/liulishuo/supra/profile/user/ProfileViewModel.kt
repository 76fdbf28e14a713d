/*
 * Loads the profile page's data and pages through acquired medals for ProfileFragment. loadData
 * zips four requests into one flat list of ProfileItems, posts it to firstData and records the
 * paging cursor and rank progress. onLoadMoreRequested then fetches further acquired medals from
 * that cursor into moreData. Calling loadData disposes any load-more still running, so an old page
 * cannot be added onto a fresh list.
 */
package com.liulishuo.supra.profile.user

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.liulishuo.glue.manager.PluginManager
import com.liulishuo.supra.center.base.BaseViewModel
import com.liulishuo.supra.center.base.LoadingStatus
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.profile.medalapi.MedalApi
import com.liulishuo.supra.provider.user.UserProfileProvider
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class ProfileViewModel : BaseViewModel(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Paging cursor for acquired medals, taken from the first page and then from each later page;
     * the fragment treats 0 as no more pages.
     */
    var lastId: Int? = null

    var loadingStatus = MutableLiveData(LoadingStatus.LOADING)

    var firstData: MutableLiveData<List<ProfileItem>> = MutableLiveData()

    var moreData: MutableLiveData<List<ProfileItem>> = MutableLiveData()

    /**
     * Set inside the zip combiner before firstData is posted, so observers of firstData read the
     * value from the same load.
     */
    var userRankProgress: UserRankProgress = UserRankProgress()

    private var loadMoreDisposable: Disposable? = null

    fun loadData() {
        loadMoreDisposable?.dispose()
        // The three medal requests fall back to empty objects on error, so only a failed profile
        // fetch makes the whole load report ERROR.
        Single.zip(
            PluginManager.safeGet(
                UserProfileProvider::class.java
            ).fetchUserProfile(),
            NetApi.createBaseService(MedalApi::class.java).getPendingMedal().onErrorReturn {
                UserPendingMedal()
            },
            NetApi.createBaseService(MedalApi::class.java).getAcquiredMedal().onErrorReturn {
                UserAcquiredMedal()
            },
            NetApi.createBaseService(MedalApi::class.java).getRankProgress().onErrorReturn {
                UserRankProgress()
            },
            { userProfile, pendingMedal, acquiredMedal, userRankProgress ->
                mutableListOf<ProfileItem>().apply {
                    // user profile top card
                    add(ProfileItem(userProfile, 0, 4))

                    this@ProfileViewModel.userRankProgress = userRankProgress

                    lastId = acquiredMedal.lastId

                    // pending medals, or a full-width item when there are none
                    if (pendingMedal.items.isNotEmpty()) {
                        pendingMedal.items.forEach {
                            add(ProfileItem(it, 1))
                        }
                    } else if (userRankProgress.isTopRank) {
                        add(ProfileItem("", 4, 4))
                    } else {
                        add(ProfileItem("", 5, 4))
                    }

                    // title
                    add(ProfileItem(userRankProgress.acquiredMedalsCnt, 3, 4))

                    // acquired medals, or a full-width item when there are none
                    if (acquiredMedal.items.isEmpty()) {
                        add(ProfileItem("", 5, 4))
                    } else {
                        acquiredMedal.items.forEach {
                            add(ProfileItem(it, 2))
                        }
                    }
                }
            }
        )
            .toObservable()
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe({
                loadingStatus.value = LoadingStatus.SUCCESS
                firstData.value = it
            }, {
                // On error firstData is not touched, so the previous list stays on screen.
                loadingStatus.value = LoadingStatus.ERROR
            })
            .let { addDisposable(it) }
    }

    override fun onLoadMoreRequested() {
        // Requests the page after lastId; the new cursor replaces lastId only on success.
        loadMoreDisposable = NetApi.createBaseService(MedalApi::class.java)
            .getAcquiredMedal(lastId)
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe({
                lastId = it.lastId
                moreData.value = it.items.map { item ->
                    ProfileItem(item, 2)
                }
            }, { e ->
                moreData.value = listOf()
            })
            .also { addDisposable(it) }
    }

}
