/*
 * Wraps the Weibo SDK's SsoHandler for one activity and remembers which provider made it, so
 * release goes back there. It also holds one pendingResult shared by all handlers.
 */
package com.liulishuo.russell.weibo

import android.app.Activity
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.MutableState
import com.sina.weibo.sdk.auth.sso.SsoHandler

class WeiboHandler(activity: Activity, private val from: WeiboHandlerProvider) :
        SsoHandler(activity) {

    fun release() {
        from.release(this)
    }

    companion object {

        internal val pendingResult = MutableState<Either<Throwable, WeiboOAuthToken>?>(null)

    }
}
