/*
 * Receives page callbacks from `AndroidWebViewClient`; `onPageStarted` defaults to nothing, so
 * implementers must only supply `onReceivedError`.
 */
package com.liulishuo.supra.web.compat.android

import android.graphics.Bitmap
import android.webkit.WebView

interface PageListener {

    fun onPageStarted(
        view: WebView,
        url: String?,
        favicon: Bitmap?
    ) {
    }

    fun onReceivedError(
        view: WebView?,
        errorCode: Int?,
        description: String? ,
        failingUrl: String?
    )
}
