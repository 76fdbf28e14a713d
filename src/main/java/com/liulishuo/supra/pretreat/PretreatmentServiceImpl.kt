/*
 * Runs before each ARouter navigation and may change or react to it. An http or https URI is sent
 * to the web view route, with the full URL and some of its query parameters added as extras. A
 * path containing /game/start instead shows a progress dialog. That dialog closes after ten
 * seconds or when the host lifecycle stops. The method always returns true, so navigation goes on
 * in every case.
 */
package com.liulishuo.supra.pretreat

import android.content.Context
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.liulishuo.supra.ProviderLogger
import com.liulishuo.supra.dialog.ProcessDialog
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

@Route(path = "/supra/pretreatment")
class PretreatmentServiceImpl : PretreatmentService {
    override fun onPretreatment(context: Context?, postcard: Postcard?): Boolean {
        postcard?.apply {
            // A postcard with no uri fails this check and falls through to the path check.
            if (uri?.scheme == "http" || uri?.scheme == "https") {
                // If reading the query parameters fails, the error is logged and the redirect
                // below still happens.
                kotlin.runCatching {
                    uri.getQueryParameter("title")?.let {
                        withString("title", it)
                    }
                    uri.getQueryParameter("withoutCache")?.let {
                        // toBoolean gives true only for "true" in any case; any other value, such
                        // as "1", becomes false.
                        withBoolean("withoutCache", it.toBoolean())
                    }
                    uri.getQueryParameter("forceNotEntranceUrl")?.let {
                        withBoolean("forceNotEntranceUrl", it.toBoolean())
                    }
                }.onFailure {
                    ProviderLogger.error(
                        "PretreatmentServiceImpl",
                        it,
                        "web parse fail"
                    )
                }
                // The original URL must be read before setUri replaces the postcard's uri.
                withString("url", uri.toString())
                // Path, uri and group are all pointed at the web view so the route resolves there.
                setPath("/webView/detail")
                setUri(Uri.parse("/webView/detail"))
                setGroup("webView")
            } else if (postcard.path?.contains("/game/start") == true) {
                // A context without a lifecycle gets no dialog, but navigation still proceeds.
                val lifecycleOwner = context as? LifecycleOwner ?: return true
                val lifecycle = lifecycleOwner.lifecycle ?: return true
                val dialog = ProcessDialog(context).apply {
                    show()
                }
                // A 10_000 ms timer dismisses the dialog after ten seconds if nothing closes it
                // sooner.
                val dis = Completable.timer(10_000, TimeUnit.MILLISECONDS)
                    .subscribe { dialog.dismiss() }
                dialog.addDisposable(dis)
                // The dialog is also dismissed when the host stops, and the observer removes
                // itself so it fires only once.
                lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                    fun onParentStop() {
                        dialog.dismiss()
                        lifecycle.removeObserver(this)
                    }
                })
            }
        }
        return true
    }

    override fun init(context: Context?) {}
}
