/*
 * Spannable factory for the EULA dialog. Each new text gets a LinkClickableSpan over every
 * occurrence of the terms and privacy link strings, each tied to the matching intent from the
 * dialog.
 */
package com.liulishuo.russell.ui.real_name

import android.text.Spannable
import android.text.Spanned
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.phone_auth.ali.linkPairs

internal class LinkSpanFactory(val dialog: Login.EULADialog) : Spannable.Factory() {
    override fun newSpannable(source: CharSequence): Spannable {
        val spannable = super.newSpannable(source)
        // Index 0 pairs with the terms string and eula intent, and index 1 with privacy. The span
        // later uses the index to pick the tracking action.
        listOf(
            R.string.rs_login_eula_link_dialog,
            R.string.rs_login_privacy_link_dialog
        ).withIndex().zip(
            with(Login) {
                listOf(
                    dialog.eulaIntent,
                    dialog.privacyIntent
                )
            }
        ).linkPairs().forEach {
            val (indexAndStringId, intent) = it
            val (index, stringId) = indexAndStringId
            val text = dialog.getString(stringId)
            var startFrom = 0
            do {
                val start = spannable.indexOf(text, startFrom)
                if (start >= 0) {
                    spannable.setSpan(
                        LinkClickableSpan(index, text, intent, spannable, this),
                        start,
                        start + text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Searching resumes after the match. For example, a 5-char link found at 10
                    // spans 10 to 15, and the next search starts at 15.
                    startFrom = start + text.length
                } else break
            } while (startFrom > 0)
        }
        return spannable
    }
}
