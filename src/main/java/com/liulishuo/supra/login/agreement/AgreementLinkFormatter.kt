/*
 * Rewrites the links in a piece of styled text so each one shows the app's link style without an
 * underline and, when tapped, opens a bundled asset page in the in-app web view. linkify copies
 * the text and swaps every URLSpan for two spans over the same range. The private
 * AgreementLinkSpan keeps the original span, turns its URL into an asset path and picks a title
 * for the two known agreement pages.
 */
package com.liulishuo.supra.login.agreement

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.text.style.URLSpan
import android.view.View
import com.liulishuo.supra.login.R
import com.liulishuo.supra.provider.webview.WebViewRouter

object AgreementLinkFormatter {
  fun linkify(context: Context, spanned: Spanned): Spanned {
    // The input may be immutable, so spans are edited on a copy that is returned.
    val s = SpannableStringBuilder(spanned)
    val spans = s.getSpans(0, spanned.length, URLSpan::class.java)

    for (span in spans) {
      val start = s.getSpanStart(span)
      val end = s.getSpanEnd(span)
      val flags = s.getSpanFlags(span)
      val urlSpan = AgreementLinkSpan(span, context)
      // The original span is removed so the default URL click no longer fires; its range and flags
      // were read first so both new spans cover exactly the old text.
      s.removeSpan(span)
      s.setSpan(TextAppearanceSpan(context, R.style.LinkTextColorStyle), start, end, flags)
      s.setSpan(urlSpan, start, end, flags)
    }

    return s
  }

  private class AgreementLinkSpan(private val span: URLSpan, private val context: Context): ClickableSpan() {
    override fun onClick(view: View) {
      // Only the two listed file names get a title; any other URL gets an empty one.
      val title: String = when(span.url) {
        "ui_policy.html" -> { context.getString(R.string.login_private_policy) }
        "ui_service_agreement.html" -> { context.getString(R.string.login_service_agreement) }
        else -> ""
      }
      val url = "file:///android_asset/" + span.url
      WebViewRouter.openWebView(context, url, title)
    }

    override fun updateDrawState(ds: TextPaint) {
      super.updateDrawState(ds)
      ds.isUnderlineText = false
    }
  }
}
