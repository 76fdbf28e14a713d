/*
 * Keeps the signed-in user's account info, profile, IM user and privilege settings, each as JSON
 * under its own ProfileStorage key with an in-memory copy. Getters load lazily: on an empty cache
 * they read and parse the key, and on any failure they log and return what the cache holds. A
 * missing or broken entry therefore reads as null, or as an empty UserPrivilege. Setters update
 * the cache and the store together, and setRussellUserInfo also passes the login to crash
 * reporting, analytics and logging. clear drops the account info, profile and IM user but leaves
 * privileges.
 */
package com.liulishuo.supra.center.user

import com.liulishuo.log.LogFacade
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.Logger
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.center.crash.CrashHandler
import com.liulishuo.supra.center.moshi.MoshiAdapters
import com.liulishuo.supra.center.storage.ProfileStorage

object UserSession {

    /**
     * A null cache is not remembered as empty, so each getter call rereads the store until a value
     * is found.
     */
    @Volatile
    private var cachedRussellUserInfo: RussellUserInfo? = null

    @Volatile
    private var cachedUserProfile: UserProfile? = null

    private var cachedImUser: IMUser? = null

    private var cachedUserPrivilege: UserPrivilege? = null

    /** True only when a privilege of this type exists and is explicitly disabled. */
    private fun isPrivilegeDisabled(type: Int): Boolean {
        val list = getUserPrivilege().privileges
        // If the list repeats a type, only the first entry with that type counts.
        val target = list.firstOrNull { it.type == type }
        return target?.enabled == false
    }

    fun allowsPrivilege(type: Int): Boolean {
        // Premium users get every privilege; others are refused only when the type is listed and
        // disabled, so an unlisted type is allowed.
        return isPremium() || !isPrivilegeDisabled(type)
    }

    fun getAccessToken(): String? {
        return getRussellUserInfo()?.accessToken
    }

    fun getImUser(): IMUser? {
        // A stored value that fails to parse is logged and left null, so the next call tries to
        // parse it again.
        if (cachedImUser == null) {
            try {
                val content = ProfileStorage.getString("key.im.user", null)
                cachedImUser = if (content != null) {
                    MoshiAdapters.adapter(IMUser::class.java).fromJson(content)
                } else {
                    null
                }
            } catch (t: Throwable) {
                Logger.logError("AppUser", t, "init app user im info fail")
            }
        }
        return cachedImUser
    }

    fun getMobile(): String? {
        return getRussellUserInfo()?.mobile
    }

    fun getRefreshToken(): String? {
        return getRussellUserInfo()?.refreshToken
    }

    fun getRussellUserInfo(): RussellUserInfo? {

        if (cachedRussellUserInfo == null) {
            try {
                val content = ProfileStorage.getString("key.russell.user", null)
                cachedRussellUserInfo = if (content != null) {
                    MoshiAdapters.adapter(RussellUserInfo::class.java).fromJson(content)
                } else {
                    null
                }
            } catch (t: Throwable) {
                Logger.logError("AppUser", t, "init app user russell info fail")
            }
        }
        return cachedRussellUserInfo
    }

    fun getEngName(): String? {
        return getUserProfile()?.engName
    }

    fun getUserId(): String {
        // Returns an empty string when there is no profile.
        return getUserProfile()?.userId ?: ""
    }

    fun getLogin(): String? {
        return getRussellUserInfo()?.login
    }

    fun getUserIdLong(): Long {
        // toLong throws NumberFormatException for a non-numeric userId; a missing profile gives 0.
        return getUserProfile()?.userId?.toLong() ?: 0L
    }

    fun getUserPrivilege(): UserPrivilege {
        if (cachedUserPrivilege == null) {
            try {
                val content = ProfileStorage.getString("key.config.privilege", null)
                cachedUserPrivilege =
                    if (content == null) null
                    else MoshiAdapters.adapter(UserPrivilege::class.java).fromJson(content)
            } catch (t: Throwable) {
                Logger.logError("AppUser", t, "init app user im info fail")
            }
        }
        // While nothing is cached, each call builds a fresh UserPrivilege without storing it.
        return cachedUserPrivilege ?: UserPrivilege()
    }


    fun getUserProfile(): UserProfile? {
        if (cachedUserProfile == null) {
            try {
                val content = ProfileStorage.getString("key.user.profile", null)
                cachedUserProfile = if (content != null) {
                    MoshiAdapters.adapter(UserProfile::class.java).fromJson(content)
                } else {
                    null
                }
            } catch (t: Throwable) {
                Logger.logError("AppUser", t, "init app user profile fail")
            }
        }
        return cachedUserProfile
    }

    fun isLoggedIn(): Boolean {
        // Reads the profile's userId, while hasLogin reads the account info's login; the two can
        // disagree, for example after setUserProfile(null) alone.
        return !getUserProfile()?.userId.isNullOrEmpty()
    }

    fun hasMesh(): Boolean {
        return getUserProfile()?.image?.mesh != null
    }

    fun isPremium(): Boolean {
        // A missing profile or missing premium counts as not premium.
        return getUserProfile()?.premium?.isActive ?: false
    }

    fun hasLogin(): Boolean {
        return !getRussellUserInfo()?.login.isNullOrEmpty()
    }

    fun clear() {
        // Privileges are not cleared, so they stay in the cache and the store after this call.
        setRussellUserInfo(null)
        setUserProfile(null)
        setImUser(null)
    }

    /**
     * The cache is set before the store write, so a failed write still leaves the new value in
     * memory.
     */
    fun setImUser(imUser: IMUser?) {
        cachedImUser = imUser
        try {
            if (imUser == null) {
                ProfileStorage.remove("key.im.user")
            } else {
                val value = MoshiAdapters.adapter(IMUser::class.java).toJson(imUser)
                ProfileStorage.putString("key.im.user", value)
            }
        } catch (t: Throwable) {
            CrashHandler.reportThrowable(t)
        }
    }

    /**
     * Takes no null, so privileges cannot be removed through this setter.
     */
    fun setUserPrivilege(userPrivilege: UserPrivilege) {
        cachedUserPrivilege = userPrivilege
        try {
            ProfileStorage.putString(
                "key.config.privilege",
                MoshiAdapters.adapter(UserPrivilege::class.java).toJson(userPrivilege)
            )
        } catch (t: Throwable) {
            CrashHandler.reportThrowable(t)
        }
    }

    fun setRussellUserInfo(russellUserInfo: RussellUserInfo?) {
        try {
            if (russellUserInfo == null) {
                ProfileStorage.remove("key.russell.user")
            } else {
                val value = MoshiAdapters.adapter(RussellUserInfo::class.java).toJson(russellUserInfo)
                ProfileStorage.putString("key.russell.user", value)
            }
        } catch (t: Throwable) {
            CrashHandler.reportThrowable(t)
        }
        // Set after the store, failed or not: a request's token read on another thread in between
        // would otherwise load the old info back from the store into the emptied cache.
        cachedRussellUserInfo = russellUserInfo
        // Runs after the cache and the store are set, so it sees the new info. With null info it
        // returns early, and the crash, analytics and log user ids keep their old values.
        syncLoginInfo()
    }

    fun syncLoginInfo() {
        // Does nothing unless stored account info with a login exists.
        val user = getRussellUserInfo() ?: return
        val login = user.login ?: return

        CrashHandler.setUserId(login)
        SensorsAnalytics.login(login)
        // A non-numeric login is passed to the log facade as a null user id.
        LogFacade.setUser(AppContext.application, login.toLongOrNull())
    }

    /**
     * Failures here are only logged, whereas the other setters report them to CrashHandler.
     */
    fun setUserProfile(userProfile: UserProfile?) {
        cachedUserProfile = userProfile
        try {
            if (userProfile == null) {
                ProfileStorage.remove("key.user.profile")
            } else {
                val value = MoshiAdapters.adapter(UserProfile::class.java).toJson(userProfile)
                ProfileStorage.putString("key.user.profile", value)
            }
        } catch (t: Throwable) {
            Logger.logError("AppUser", t, "setUserProfile fail")
        }
    }

}
