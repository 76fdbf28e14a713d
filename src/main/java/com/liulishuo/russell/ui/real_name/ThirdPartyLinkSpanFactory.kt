/*
 * Spannable factory for the login screen's checkbox text. It marks every occurrence of the
 * screen's terms and privacy link strings with a LoginLinkSpan carrying the link index, the text
 * and the matching intent from the Login. It mirrors LinkSpanFactory but reads the strings from
 * the layout's context and the intents from the Login directly.
 */
package com.liulishuo.russell.ui.real_name

import android.text.Spannable
import android.widget.LinearLayout
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.phone_auth.ali.linkPairs

internal typealias LoginLinkBlock = ThirdPartyLinkSpanFactory

internal class ThirdPartyLinkSpanFactory(
    private val outer: LoginViewBuilder,
    private val layout: LinearLayout
) : Spannable.Factory() {
    /**
     * Exposes the builder to the spans, which receive this factory.
     */
    val owner: LoginViewBuilder
        get() = outer

    override fun newSpannable(source: CharSequence): Spannable {
        val spannable = super.newSpannable(source)
        listOf(
            R.string.rs_login_eula_link_fragment,
            R.string.rs_login_privacy_link_fragment
        ).withIndex().zip(
            listOf(
                outer.thisLogin.eulaIntent,
                outer.thisLogin.privacyIntent
            )
        ).linkPairs().forEach {
            val (indexAndStringId, intent) = it
            val (index, stringId) = indexAndStringId
            val text = layout.context.getString(stringId)
            var startFrom = 0
            do {
                val start = spannable.indexOf(text, startFrom)
                if (start >= 0) {
                    spannable.setSpan(
                        LoginLinkSpan(
                            index,
                            text,
                            intent,
                            spannable,
                            this
                        ),
                        start,
                        start + text.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    startFrom = start + text.length
                } else break
            } while (startFrom > 0)
        }
        return spannable
    }
}
