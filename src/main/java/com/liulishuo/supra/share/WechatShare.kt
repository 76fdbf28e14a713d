/*
 * Wraps a WeChat share in an RxJava Completable. Loading the object registers the WeChat app id
 * with WechatApiManager. shareToWechat then checks that WeChat is installed and builds a
 * WXShareManager. Only on subscription, on the main scheduler, does it start the share. The
 * listener's success and cancel complete the Completable, and its error fails it.
 */
package com.liulishuo.supra.share

import android.content.Context
import com.liulishuo.share.WechatApiManager
import com.liulishuo.share.model.ShareContent
import com.liulishuo.share.model.ShareContentMiniProgram
import com.liulishuo.share.util.ShareListener
import com.liulishuo.share.wechat.WXShareManager
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.tencent.mm.opensdk.openapi.IWXAPI
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

object WechatShare {

    init {
        WechatApiManager.getInstance().init(AppContext.application,
                CenterConfig.getWechatAppId(),
                "", ""
        )
    }

    @JvmStatic
    fun getWxApi(context: Context): IWXAPI = WechatApiManager.getInstance().getWxApi(context)

    @JvmStatic
    fun shareToWechat(
            context: Context,
            shareContent: ShareContent,
            shareType: Int): Completable {
        val wxApi = getWxApi(context)
        // Fails before any subscription: the returned Completable errors at once and no
        // WXShareManager is built.
        if (!wxApi.isWXAppInstalled) {
            return Completable.error(IllegalStateException("wechat app is not installed"))
        }
        val wxShareManager = WXShareManager(context, wxApi)
        // Completable.create defers the share until subscribe, so nothing is sent if the caller
        // never subscribes.
        return Completable.create {
            shareWithListener(wxShareManager, shareContent, shareType, it)
        }.subscribeOn(SchedulerProvider.mainScheduler)
    }

    /** The mini program card form: scene is WeChat's (0 chat, 1 moments). */
    @JvmStatic
    fun shareToWechat(context: Context, shareContentMiniProgram: ShareContentMiniProgram, scene: Int): Completable =
            shareToWechat(context, shareContent = shareContentMiniProgram, shareType = scene)

    /**
     * Bridges WXShareManager's callbacks to the emitter; none of the three uses the channel
     * argument.
     */
    private fun shareWithListener(
            wxShareManager: WXShareManager,
            shareContent: ShareContent,
            shareType: Int,
            emitter: CompletableEmitter
    ) {
        wxShareManager.share(shareContent, shareType)
        wxShareManager.setShareListener(object : ShareListener {
            override fun onShareSuccess(channel: Int) {
                emitter.onComplete()
            }

            override fun onShareError(channel: Int, ex: Exception) {
                emitter.onError(ex)
            }

            // Cancel completes rather than errors, so a subscriber sees a cancelled share the same
            // as a successful one.
            override fun onShareCancel(channel: Int) {
                emitter.onComplete()
            }
        })
    }
}
