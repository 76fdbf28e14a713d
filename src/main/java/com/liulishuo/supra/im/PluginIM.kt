/*
 * Registers the IM feature as a plugin whose API implements AccountProvider by delegating to
 * IMUserUtil and ChatListenerManager. The count listener and getLevel both go through
 * ChatListenerManager. getHomeFragment builds a new ConversationFragment on every call.
 */
package com.liulishuo.supra.im

import com.liulishuo.glue.FeaturePlugin
import com.liulishuo.glue.annotation.PluginApiImpl
import com.liulishuo.supra.center.base.BaseFragment
import com.liulishuo.supra.im.ui.fragment.ConversationFragment
import com.liulishuo.supra.im.util.ChatListenerManager
import com.liulishuo.supra.im.util.IMUserUtil
import com.liulishuo.supra.provider.account.AccountProvider

@PluginApiImpl
class PluginIM : FeaturePlugin<AccountProvider> {
    override val api: AccountProvider = ApiImpl()

    class ApiImpl internal constructor() : AccountProvider {

        // IMUserUtil.logout runs first, and chat listeners are removed afterwards.
        override fun logout() {
            IMUserUtil.logout()
            ChatListenerManager.removeListeners()
        }

        override fun addCountListener(onCountChanged: ((count: Int) -> Unit)?) {
            ChatListenerManager.setListener(onCountChanged)
        }

        // The value returned here is the unread count from ChatListenerManager, whatever the
        // method name suggests.
        override fun getLevel(): Int {
            return ChatListenerManager.getUnreadCount()
        }

        override fun addLoginListener(initResult: (result: Boolean) -> Unit) {
            IMUserUtil.initIMUser(initResult)
        }

        override fun getHomeFragment(): BaseFragment {
            return ConversationFragment.newInstance()
        }

        // refresh does nothing beyond removing chat listeners, which is the same step logout takes
        // after IMUserUtil.logout.
        override fun refresh() {
            ChatListenerManager.removeListeners()
        }
    }
}
