/*
 * Drives DeskActivity through the /piebar/table route with BarRun. It covers the microphone
 * request through PermissionActivity, the prepare and talk stages, a master's seat actions, friend
 * invites, the coin and full-table checks, and server notices. The stage is whichever fragment
 * fills fl_content. Other players are BarRun.Player clients in the same RTM channel, seated on the
 * server through BarArea before they join. Each test begins with BarRun.reset, so no server data,
 * sign-in or RTM attributes carry over from an earlier test.
 */
package com.liulishuo.supra.bar

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.supra.bar.desk.DeskActivity
import com.liulishuo.supra.bar.desk.communicate.CommunicateFragment
import com.liulishuo.supra.bar.desk.communicate.ComplainFragment
import com.liulishuo.supra.bar.desk.communicate.NoticeFragment
import com.liulishuo.supra.bar.desk.communicate.UserActionFragment
import com.liulishuo.supra.bar.desk.prepare.PrepareFragment
import com.liulishuo.supra.bar.desk.viewmodel.DeskViewModel
import com.liulishuo.supra.bar.rtm.RtmChannelListenerAdapter
import com.liulishuo.supra.bar.rtm.RtmClientListenerAdapter
import com.liulishuo.supra.bar.widget.CoinsShortDialog
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.scorer.permission.PermissionActivity
import com.liulishuo.supra.testing.Wait
import com.liulishuo.supra.testing.WechatApp
import io.agora.rtm.ChannelAttributeOptions
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

  @Before
  fun setUp() = BarRun.reset()

  /**
   * zoneId is fixed at 11. The channel id picks the BarArea table, e.g. 104 is full and 105 seats
   * a second player.
   */
  private fun openTable(channelId: Int, eventId: Int = 1) =
    BarRun.open("/piebar/table?eventId=$eventId&zoneId=11&channelId=$channelId", DeskActivity::class.java)

  /**
   * The fragment in fl_content is the table's current stage, e.g. PrepareFragment or
   * CommunicateFragment.
   */
  private fun stage(desk: DeskActivity) = desk.supportFragmentManager.findFragmentById(R.id.fl_content)

  /** Another player's app in the same voice room: it logs in and says it is ready. */
  private fun otherPlayerReady(channelId: Int, userId: String) = BarRun.Player(userId, channelId).ready()

  /** The table in its prepare stage with me as its master and Leo seated. */
  private fun tableWithLeo(): DeskActivity {
    // RECORD_AUDIO is granted before the table opens, unlike the first test, which answers the
    // microphone request itself.
    shadowOf(BarRun.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    val desk = openTable(105)
    Wait.until { stage(desk) is PrepareFragment && BarRun.shows("Learner") }
    // The server seats user 1002 before his client joins the room, the order BarRun.Player needs.
    BarArea.seat(105, "1002")
    BarRun.Player("1002", 105)
    Wait.until { BarRun.shows("Leo") }
    return desk
  }

  /** Taps Leo's seat and waits for his action sheet. */
  private fun leoActions(desk: DeskActivity): View {
    // Child 1 of the player list is the second seat, the one user 1002 holds.
    desk.findViewById<RecyclerView>(R.id.rv_players).getChildAt(1).performClick()
    // The sheet's view must exist and show the player's name before its buttons are looked up.
    Wait.until { (desk.supportFragmentManager.findFragmentByTag("tag_dialog") as? UserActionFragment)?.view != null && BarRun.shows("Leo") }
    return desk.supportFragmentManager.findFragmentByTag("tag_dialog")!!.requireView()
  }

  @Test
  fun aTableAsksForTheMicrophoneSeatsMeAndStartsTheTalkWhenAllAreReady() {
    val desk = openTable(105)
    // The microphone is asked for first.
    lateinit var request: org.robolectric.shadows.ShadowActivity.IntentForResult
    Wait.until {
      // Other activities may be started first, so started entries are polled until one targets
      // PermissionActivity, which is captured in request.
      shadowOf(desk).nextStartedActivityForResult?.takeIf { it.intent.component?.className == PermissionActivity::class.java.name }?.also { request = it } != null
    }
    assertEquals(PermissionActivity::class.java.name, request.intent.component!!.className)
    shadowOf(BarRun.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    val permission = Robolectric.buildActivity(PermissionActivity::class.java, request.intent).setup().get()
    // Robolectric shows no system prompt, so the grant is handed straight to PermissionActivity.
    permission.onRequestPermissionsResult(2000, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_GRANTED))
    // The desk receives RESULT_OK as if PermissionActivity had returned, and only then goes on to
    // seat the user.
    shadowOf(desk).receiveResult(request.intent, Activity.RESULT_OK, null)

    // Prepare: I sit alone at the empty table, as its master.
    Wait.until { stage(desk) is PrepareFragment && BarRun.shows("Learner") }
    // While the user sits alone, the table shows its wait-for-players text.
    assertTrue(BarRun.shows(desk.getString(R.string.bar_start_wait_join)))

    // Leo sits down and gets ready; I start, and the table moves to the talk.
    BarArea.seat(105, "1002")
    otherPlayerReady(105, "1002")
    Wait.until { BarRun.shows("Leo") && BarRun.shows(desk.getString(R.string.bar_start_or_wait)) }
    // The start button is tapped only after the ready player and the start-or-wait text have
    // shown.
    desk.findViewById<android.view.View>(R.id.tv_start).performClick()
    Wait.until { stage(desk) is CommunicateFragment }
    // The server's table 105 now has two seats: the signed-in user's and user 1002's.
    assertEquals(2, BarArea.tables.first { it.id == 105 }.seats.size)
  }

  @Test
  fun anEmptySeatOfMyPrivateTableInvitesAFriendByAWechatMiniProgramCard() {
    WechatApp.install()
    shadowOf(BarRun.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    // The friends' event's tables are private: the link opens a new one with me as its master.
    val desk = BarRun.open("/piebar/table?eventId=4", DeskActivity::class.java)
    Wait.until { stage(desk) is PrepareFragment && BarRun.shows("Learner") && BarRun.shows(desk.getString(R.string.bar_invite_friends)) }
    // Reads under BarArea's lock, since the server side may change its tables meanwhile. The table
    // is the one where the signed-in user sits.
    val table = synchronized(BarArea) { BarArea.tables.first { t -> t.seats.any { it.userId == UserSession.getUserId() } }.id }

    // Child 1 is an empty seat here, and tapping it sends the invite to WechatApp.
    desk.findViewById<RecyclerView>(R.id.rv_players).getChildAt(1).performClick()
    val request = Wait.forValue { WechatApp.request() }
    assertEquals("YOUR_RELEASE_MINI_PROGRAM_ID", request.getStringExtra("_wxminiprogram_username"))
    // The path carries the event, zone, new table id and the signed-in user's login and id.
    assertEquals(
      "pages/index/index?eventId=4&chatZoneId=41&channelId=$table&userLogin=${UserSession.getLogin()}&userId=${UserSession.getUserId()}",
      request.getStringExtra("_wxminiprogram_path"),
    )
  }

  @Test
  fun tooFewCoinsShowTheCoinShortageDialog() {
    shadowOf(BarRun.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    // With the balance set to 5 coins, opening table 101 must bring up CoinsShortDialog.
    BarArea.coins(UserSession.getUserId(), 5)
    openTable(101)
    Wait.until { ShadowDialog.getLatestDialog() is CoinsShortDialog }
    assertTrue(ShadowDialog.getLatestDialog().isShowing)
  }

  @Test
  fun aFullTableToastsAndCloses() {
    val desk = openTable(104)
    // The desk finishes itself, and the full-table toast must be the latest one.
    Wait.until { desk.isFinishing }
    assertEquals(desk.getString(R.string.bar_desk_is_full), ShadowToast.getTextOfLatestToast())
  }

  @Test
  fun theMasterMutesAndKicksOutAPlayer() {
    val desk = tableWithLeo()
    leoActions(desk).findViewById<View>(R.id.tv_mute).performClick()
    Wait.until { ShadowToast.getTextOfLatestToast() == desk.getString(R.string.bar_other_muted, "Leo") }
    val viewModel = ViewModelProvider(desk)[DeskViewModel::class.java]
    // The mute shows in the view model as screenSharing true on user 1002's status.
    Wait.until { viewModel.playStatusList[viewModel.getPlayer("1002")]?.screenSharing == true }

    Thread.sleep(500) // a seat takes one tap in each 500 ms
    leoActions(desk).findViewById<View>(R.id.tv_kick_out).performClick()
    // tv_positive on the latest dialog confirms the kick.
    ShadowDialog.getLatestDialog().findViewById<View>(com.liulishuo.supra.ui.R.id.tv_positive).performClick()
    Wait.until { !BarRun.shows("Leo") }
    // Only the signed-in user's seat remains at table 105 on the server.
    assertEquals(listOf(UserSession.getUserId()), BarArea.tables.first { it.id == 105 }.seats.map { it.userId })
  }

  @Test
  fun aComplaintOpensTheReportPageForThePlayer() {
    val desk = tableWithLeo()
    leoActions(desk).findViewById<View>(R.id.tv_complain).performClick()
    Wait.until { desk.supportFragmentManager.findFragmentByTag("tag_dialog") is ComplainFragment }
    val page = desk.supportFragmentManager.findFragmentByTag("tag_dialog")!!.requireView().findViewById<WebView>(R.id.wv_android)
    // The value StandInServer.start() returns is the base the report URL starts with. The channel
    // and target user follow as query parameters.
    assertEquals("${StandInServer.start()}/supra/chat-report?channelId=105&targetUserId=1002", shadowOf(page).lastLoadedUrl)
  }

  @Test
  fun aServerNoticeForMeShowsAndOneForAnotherDoesNot() {
    val desk = tableWithLeo()
    // Sends a type 4 message into channel 105 from the server side. targetUserId is a quoted id,
    // or a bare JSON null when target is null.
    fun notice(target: String?, text: String) = RtmChannel.sendFromServer(
      "105",
      """{"type":4,"round":0,"seq":5,"actionAtInUsec":"1","textMsg":{"peerUserId":"0","targetUserId":${target?.let { "\"$it\"" }},"text":"$text"}}""",
    )
    notice("1002", "Leo, please unmute")
    // Lets a full second of wall-clock time pass so a notice for user 1002 would have had time to
    // show.
    val second = System.currentTimeMillis() + 1_000
    Wait.until { System.currentTimeMillis() > second }
    assertNull(desk.supportFragmentManager.findFragmentByTag("tag_dialog"))
    notice(null, "Be kind to each other")
    // A notice with no target reaches every player, so NoticeFragment shows with its text.
    Wait.until { desk.supportFragmentManager.findFragmentByTag("tag_dialog") is NoticeFragment && BarRun.shows("Be kind to each other") }
  }
}
