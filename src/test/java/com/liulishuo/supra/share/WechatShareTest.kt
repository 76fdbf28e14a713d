/*
 * Tests WechatShare.shareToWechat against a WeChat that the test plays through WechatApp. invite()
 * writes a small PNG cover, builds a mini program card, starts a Host activity and subscribes a
 * TestObserver to the share. WechatApp.install registers the WeChat package, WechatApp.request
 * picks up the intent the share started, and WechatApp.answer posts a response through the OpenSDK
 * channel to WXEntryActivity and creates that activity. idle() then runs the main looper so the
 * answer reaches the waiting Completable. Any test that does not call install() runs with no
 * WeChat package.
 */
package com.liulishuo.supra.share

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.liulishuo.share.model.ShareContentMiniProgram
import com.liulishuo.share.qq.TencentResultActivity
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.testing.Wait
import com.liulishuo.supra.testing.WechatApp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The WeChat share as the pie bar's invite calls it (a mini program card to a chat): without WeChat
 * the user is told to install it; with it, the card goes to WeChat and WeChat's answer, delivered to
 * the app's wxapi.WXEntryActivity, ends the waiting Completable.
 */
@RunWith(RobolectricTestRunner::class)
class WechatShareTest {

  /** The inviting screen: an activity of the app's own kind, as the pie bar's desk is. */
  class Host : BaseActivity()

  private val app = ApplicationProvider.getApplicationContext<Application>()

  /**
   * Runs queued main-looper work, such as the toast or the delivery of WeChat's answer.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /**
   * Each call builds a new host activity and cover file, so one test can start several shares.
   */
  private fun invite(): TestObserver<Void> {
    val cover = File(app.cacheDir, "cover.png").apply {
      // A 50×40 bitmap compressed as a PNG gives the card a real image file at cover.path.
      outputStream().use { Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    val card = ShareContentMiniProgram("gh_stand_in", "pages/index/index?eventId=7", 0, "Join my table", "",
      cover.path, "https://example.com/share/")
    val host = Robolectric.buildActivity(Host::class.java).setup().get()
    return WechatShare.shareToWechat(context = host, shareContentMiniProgram = card, scene = 0).test()
  }

  @Test
  fun withoutWechatTheInviteTellsToInstallItAndFails() {
    val observer = invite()
    idle()
    // The toast text is compared with the share library's own string resource.
    assertEquals(app.getString(com.liulishuo.share.R.string.share_install_wechat_tips), ShadowToast.getTextOfLatestToast())
    observer.assertError(IllegalStateException::class.java)
    // With no WeChat, the share must not start any activity addressed to it.
    assertNull(WechatApp.request())
  }

  @Test
  fun withWechatTheCardIsSentAndWechatsSuccessCompletesTheShare() {
    WechatApp.install()
    val observer = invite()
    // The intent may be started off the main thread, so this polls until it appears.
    val request = Wait.forValue { WechatApp.request() }
    assertEquals("gh_stand_in", request.getStringExtra("_wxminiprogram_username"))
    assertEquals("pages/index/index?eventId=7", request.getStringExtra("_wxminiprogram_path"))
    // The Completable stays open until WeChat answers.
    observer.assertNotComplete()

    WechatApp.answer(SendMessageToWX.Resp().apply { errCode = 0 }, "WXEntryActivity")
    idle()
    observer.assertComplete()
  }

  @Test
  fun aCancelledShareCountsAsDoneAndAFailedOneFails() {
    WechatApp.install()
    val cancelled = invite()
    Wait.forValue { WechatApp.request() }
    // The OpenSDK's user-cancel code, −2, still ends the share as complete.
    WechatApp.answer(SendMessageToWX.Resp().apply { errCode = -2 }, "WXEntryActivity")
    idle()
    cancelled.assertComplete()

    val failed = invite()
    Wait.forValue { WechatApp.request() }
    // Any other error code, −1 here, fails the share with a RuntimeException.
    WechatApp.answer(SendMessageToWX.Resp().apply { errCode = -1 }, "WXEntryActivity")
    idle()
    failed.assertError(RuntimeException::class.java)
  }

  @Test
  fun comingBackFromTheMiniProgramClosesWechatsEntryScreen() {
    WechatApp.install()
    // No share is waiting here: only a mini program launch response reaches the entry activity,
    // which must finish itself during create.
    val entry = WechatApp.answer(WXLaunchMiniProgram.Resp().apply { extMsg = "back" }, "WXEntryActivity")
    assertTrue(entry.isFinishing)
  }

  @Test
  fun theQqResultScreenWithNoShareWaitingCloses() {
    // Set up with no pending QQ share, the result activity must finish at once.
    assertTrue(Robolectric.buildActivity(TencentResultActivity::class.java).setup().get().isFinishing)
  }
}
