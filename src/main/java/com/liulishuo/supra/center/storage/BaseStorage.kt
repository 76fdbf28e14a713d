/*
 * Wraps one MMKV store, opened by name and mode, behind typed put, get and remove calls. The
 * companion block calls MMKV.initialize with the application context once, when the class is first
 * initialized, so this runs before any instance touches the store. When a subclass makes
 * shouldAttachUserId true, each key except in clear gets "&" plus the current login, which keeps
 * values separate per user.
 */
package com.liulishuo.supra.center.storage

import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.Logger
import com.liulishuo.supra.center.user.UserSession
import com.tencent.mmkv.MMKV

open class BaseStorage(private val preName: String, val mode: Int) {

    companion object {
        init {
            Logger.logDebug("BaseStorage", "start init mmkv")
            MMKV.initialize(AppContext.application)
            Logger.logDebug("BaseStorage", "end init mmkv")
        }
    }

    /**
     * This is false by default, so keys stay unchanged unless a subclass overrides it.
     */
    protected open val shouldAttachUserId
        get() = false

    /**
     * The store is opened lazily, on the first read or write.
     */
    private val storage by lazy {
        MMKV.mmkvWithID(preName, mode)
    }

    protected val mmkv get() = storage

    /**
     * The login is read on every call, so one key maps to different entries as the login changes.
     * For example, "token" with login "42" becomes "token&42", and "token&42" stays as it is. A
     * null or empty login leaves the key unchanged.
     */
    private fun attachUserId(key: String): String {
        if (!shouldAttachUserId) {
            return key
        }

        // 确保不重复拼接
        return UserSession.getLogin()?.takeIf {
            it.isNotEmpty() && !key.contains("&${it}")
        }?.let {
            "$key&${it}"
        } ?: key
    }

    fun putString(key: String, v: String?) = mmkv?.encode(attachUserId(key), v)

    fun remove(key: String) = mmkv?.removeValueForKey(attachUserId(key))

    /**
     * This wipes the whole store, including entries for every user suffix, not just the current
     * one.
     */
    fun clear() = mmkv?.clearAll()

    fun getString(key: String, default: String?) = mmkv?.decodeString(attachUserId(key), default)

    fun getString(key: String) = getString(key, "")

    fun putInt(key: String, v: Int) = mmkv?.encode(attachUserId(key), v)

    /**
     * The elvis operator returns default only when mmkv is null; otherwise decodeInt supplies the
     * default.
     */
    fun getInt(key: String, default: Int) = mmkv?.decodeInt(attachUserId(key), default) ?: default

    fun putBoolean(key: String, v: Boolean) = mmkv?.encode(attachUserId(key), v)

    fun getBoolean(key: String, default: Boolean) = mmkv?.decodeBool(attachUserId(key), default) ?: default

    fun getBoolean(key: String) = getBoolean(key, false)
}
