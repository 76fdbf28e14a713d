/*
 * Holds the Rx chains that load the newbie-guide flag, the user's privileges and the profile from
 * ProfileApi, save the results into UserSession and log failures through LoginLog.
 * getUserProfiles2 starts a separate privilege fetch each time it is subscribed. checkLoginState
 * runs the guide and profile requests together and treats a not-found profile as an empty wrapper.
 * It then opens either the guide video or home on the main scheduler. Any other failure shows a
 * toast and sends the user back to login.
 */
package com.liulishuo.supra.login

import com.liulishuo.glue.manager.PluginManager
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.extension.showToast
import com.liulishuo.supra.center.extension.subscribeSilently
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.network.isNotFoundError
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.user.NewbieGuide
import com.liulishuo.supra.center.user.UserPrivilege
import com.liulishuo.supra.center.user.UserProfile
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.login.guide.GuideVideoActivity
import com.liulishuo.supra.login.api.ProfileApi
import com.liulishuo.supra.provider.user.UserProfileProvider
import com.liulishuo.supra.provider.home.HomeRouter
import com.liulishuo.supra.login.R
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

internal object LoginDispatcher {
    private fun fetchNewbieGuide(): Single<NewbieGuide> {
        // doOnError only logs, so the error still travels on; in checkLoginState a failed guide
        // request fails the whole zip.
        return NetApi.createBaseService(ProfileApi::class.java).getNewbieGuide()
            .doOnError(::logGuideError)
    }

    private fun logGuideError(e: Throwable) {
        LoginLog.logError(TAG, "getIsGuide fail: $e")
    }

    private fun fetchPrivilegeList(): Single<UserPrivilege> {
        return NetApi.createBaseService(ProfileApi::class.java).getPrivileges()
            .doOnSuccess(::cachePrivilege)
            .doOnError(::logPrivilegeError)
    }

    private fun cachePrivilege(privilege: UserPrivilege) {
        UserSession.setUserPrivilege(privilege)
    }

    private fun logPrivilegeError(e: Throwable) {
        LoginLog.logError(TAG, "getPrivilegeList fail: $e")
    }

    /**
     * The privilege request runs as its own subscription, so its result and errors never reach the
     * profile Single.
     */
    private fun fetchPrivilegesOnSubscribe(disposable: Disposable) {
        fetchPrivilegeList().subscribeSilently()
    }

    private fun saveUserProfile(profile: UserProfile) {
        UserSession.setUserProfile(profile)
    }

    private fun logProfileError(t: Throwable) {
        LoginLog.logError(TAG, "getUserProfiles fail: $t")
    }

    /**
     * Each subscribe sends new profile and privilege requests; nothing is shared between
     * subscribers.
     */
    fun getUserProfiles2(): Single<UserProfile> {
        return NetApi.createBaseService(ProfileApi::class.java).getUserProfile()
            .doOnSubscribe(::fetchPrivilegesOnSubscribe)
            .doOnSuccess(::saveUserProfile)
            .doOnError(::logProfileError)
    }

    fun checkLoginState(activity: BaseActivity): Disposable {
        return Single.zip(
            fetchNewbieGuide(),
            getUserProfiles2()
                .map(::wrapProfile)
                .onErrorReturn(::wrapProfileOrEmpty),
            BiFunction(::zipToPair)
        )
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe({ routeAfterLogin(activity, it) }, { handleLoginError(activity, it) })
    }

    private fun handleLoginError(activity: BaseActivity, t: Throwable) {
        R.string.login_service_error.showToast()
        PluginManager.safeGet(UserProfileProvider::class.java).launchLogin(activity)
        LoginLog.logError(TAG, "LoginDispatcher process fail: $t")
    }

    private fun wrapProfile(profile: UserProfile): UserProfileWrapper {
        return UserProfileWrapper(profile)
    }

    /**
     * A profile request that fails as not-found becomes an empty wrapper, and routeAfterLogin then
     * sends the user to the guide. Any other error is rethrown, which fails the zip and leads to
     * handleLoginError.
     */
    private fun wrapProfileOrEmpty(e: Throwable): UserProfileWrapper {
        if (e.isNotFoundError) {
            return UserProfileWrapper()
        }
        throw e
    }

    private fun zipToPair(
        newbieGuide: NewbieGuide,
        wrapper: UserProfileWrapper
    ): Pair<NewbieGuide, UserProfileWrapper> {
        return Pair(newbieGuide, wrapper)
    }

    private fun routeAfterLogin(activity: BaseActivity, pair: Pair<NewbieGuide, UserProfileWrapper>) {
        val (newbieGuide, wrapper) = pair

        // The guide is shown when the server flags it or when no profile exists yet; home opens
        // only if both checks pass.
        if (newbieGuide.isGuide || wrapper.userProfile == null) {
            GuideVideoActivity.launch(activity)
        } else {
            HomeRouter.navigateToHomeDetail(activity, true)
        }
    }

    /**
     * The wrapper exists because RxJava 2 streams cannot emit null, so a missing profile is sent
     * as a wrapper whose field is null.
     */
    data class UserProfileWrapper @JvmOverloads constructor(
        val userProfile: UserProfile? = null
    )

    private const val TAG = "LoginDispatcher"
}
