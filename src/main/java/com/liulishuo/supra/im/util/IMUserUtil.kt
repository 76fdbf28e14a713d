package com.liulishuo.supra.im.util

import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.network.isNotFoundError
import com.liulishuo.supra.center.user.IMUser
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.im.ImLog
import com.liulishuo.supra.im.network.ImUserApi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The IM login: the user's IM account comes from the message center (created there on first use)
 * and is kept in the session; the IM client then logs in with it.
 */
object IMUserUtil {

    private const val TAG = "IMUserUtil"

    private val scope = MainScope()

    /** initResult gets true once the IM client is logged in as this user, false on any failure. */
    fun initIMUser(initResult: (result: Boolean) -> Unit) {
        val handler = CoroutineExceptionHandler { _, error ->
            ImLog.logError(TAG, "initIMUser ==> error = $error")
            initResult(false)
        }
        scope.launch(handler) {
            val imUser = UserSession.getImUser() ?: fetchImUser().also { UserSession.setImUser(it) }
            val easemobUser = imUser.easemobUser
            val client = EMClient.getInstance()
            if (client.isLoggedInBefore && client.currentUser == easemobUser.username) {
                initResult(true)
                return@launch
            }
            initResult(login(easemobUser.username, easemobUser.pwd))
        }
    }

    fun logout() {
        EMClient.getInstance().logout(true)
    }

    private suspend fun fetchImUser(): IMUser {
        val api = NetApi.createBaseService(ImUserApi::class.java)
        return try {
            api.getImUser().item
        } catch (error: Throwable) {
            if (!error.isNotFoundError) throw error
            api.createImUser().item
        }
    }

    private suspend fun login(username: String, password: String): Boolean = suspendCoroutine { continuation ->
        EMClient.getInstance().login(username, password, object : EMCallBack {
            override fun onSuccess() {
                continuation.resume(true)
            }

            override fun onError(code: Int, error: String?) {
                ImLog.logError(TAG, "login ==> code = $code, error = $error")
                continuation.resume(false)
            }

            override fun onProgress(progress: Int, status: String?) {}
        })
    }
}
