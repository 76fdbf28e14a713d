package com.liulishuo.russell.weibo

import android.app.Activity
import java.util.WeakHashMap

/**
 * Keeps one [WeiboHandler] per [Activity] without holding the activity strongly.
 */
internal object WeakWeiboHandlers : WeiboHandlerProvider {

    /**
     * Weak keys drop an entry once its activity is collected. The default release() leaves entries
     * in place.
     */
    private val handlers = WeakHashMap<Any, WeiboHandler>()

    override fun handlerFor(activity: Activity): WeiboHandler {
        return handlers.getOrPut(activity) { WeiboHandler(activity, this) }
    }

}
