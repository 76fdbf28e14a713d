package com.liulishuo.supra.bar

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import com.liulishuo.supra.bar.desk.DeskActivity
import com.liulishuo.supra.bar.desk.communicate.CommunicateFragment
import com.liulishuo.supra.bar.desk.prepare.PrepareFragment
import com.liulishuo.supra.bar.rtm.RtmChannelListenerAdapter
import com.liulishuo.supra.bar.rtm.RtmClientListenerAdapter
import com.liulishuo.supra.bar.widget.CoinsShortDialog
import com.liulishuo.supra.scorer.permission.PermissionActivity
import io.agora.rtm.ChannelAttributeOptions
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BarArea
import server.StandInServer

/**
 * The table as a hall's link opens it: it asks for the microphone, sits me down and joins the voice
 * room, then runs its stages against the stand-in server and the other players.
 */
@RunWith(RobolectricTestRunner::class)
class DeskTest {

  companion object {
    init {
      StandInServer.start()
    }
  }

  @Before
  fun setUp() = BarRun.reset()

  private fun openTable(channelId: Int, eventId: Int = 1) =
    BarRun.open("/piebar/table?eventId=$eventId&zoneId=11&channelId=$channelId", DeskActivity::class.java)

  private fun stage(desk: DeskActivity) = desk.supportFragmentManager.findFragmentById(R.id.fl_content)

  /** Another player's app in the same voice room: it logs in and says it is ready. */
  private fun otherPlayerReady(channelId: Int, userId: String) {
    val client = RtmClient.createInstance(BarRun.app, "stand-in-app", RtmClientListenerAdapter())
    client.login("", userId, null)
    client.createChannel("$channelId", object : RtmChannelListenerAdapter() {}).join(null)
    client.addOrUpdateChannelAttributes(
      "$channelId",
      listOf(RtmChannelAttribute("sup-userinfo-$userId", """{"userId":"$userId","state":1,"micState":1}""")),
      ChannelAttributeOptions(true), null,
    )
  }

  @Test
  fun tooFewCoinsShowTheCoinShortageDialog() {
    shadowOf(BarRun.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    BarArea.coins(BarArea.me, 5)
    openTable(101)
    BarRun.waitUntil { ShadowDialog.getLatestDialog() is CoinsShortDialog }
    assertTrue(ShadowDialog.getLatestDialog().isShowing)
  }

  @Test
  fun aFullTableToastsAndCloses() {
    val desk = openTable(104)
    BarRun.waitUntil { desk.isFinishing }
    assertEquals(desk.getString(R.string.bar_desk_is_full), ShadowToast.getTextOfLatestToast())
  }
}
