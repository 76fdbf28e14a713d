/*
 * Logs an agree or disagree tracking action for each agreement change, then passes the state to
 * the fragment's loading listener if it has one.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Consumer

internal class PolicyAgreementConsumer(
    private val outer: LoginViewBuilder
) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        outer.fragment.tracker.action(
            if (it) "click_agree_policy" else "click_disagree_policy"
        )
        outer.fragment.getLoadingListener()?.invoke(it)
    }
}
