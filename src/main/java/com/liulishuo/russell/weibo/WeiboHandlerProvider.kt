package com.liulishuo.russell.weibo

import android.app.Activity

/**
 * Factory of [WeiboHandler]s.
 */
interface WeiboHandlerProvider {

    /**
     * Provides a [WeiboHandler] that works with the corresponding [Activity].
     * @param activity The [Activity] that starts the Weibo SSO.
     * @return ready-to-use [WeiboHandler]
     */
    fun handlerFor(activity: Activity): WeiboHandler

    /**
     * Releases a [WeiboHandler] obtained from [handlerFor].
     * @param instance the [WeiboHandler] to release
     */
    fun release(instance: WeiboHandler) {}

    companion object {

        /**
         * Provider used by [WeiboAuthorize] to obtain [WeiboHandler]s.
         */
        @Volatile
        var provider: WeiboHandlerProvider = WeakWeiboHandlers
            private set

    }

}
