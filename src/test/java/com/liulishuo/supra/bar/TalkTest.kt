package com.liulishuo.supra.bar

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.supra.bar.desk.DeskActivity
import com.liulishuo.supra.bar.desk.communicate.CommunicateFragment
import com.liulishuo.supra.bar.desk.communicate.WordFragment
import com.liulishuo.supra.bar.desk.prepare.PrepareFragment
import com.liulishuo.supra.bar.desk.viewmodel.DeskViewModel
import com.liulishuo.supra.bar.desk.viewmodel.DeskWordViewModel
import com.liulishuo.supra.bar.desk.vote.VoteFragment
import com.liulishuo.supra.bar.widget.DeskLeaveDialog
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.testing.Wait
import io.agora.rtm.RtmChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BarArea
import server.StandInServer

/**
 * A started table: the talk about a topic or the word-guessing game, and the vote that ends a round.
 * I am the master; the other players are their own apps in the voice room.
 */
@RunWith(RobolectricTestRunner::class)
class TalkTest {

  @Before
  fun setUp() = BarRun.reset()

  private fun stage(desk: DeskActivity) = desk.supportFragmentManager.findFragmentById(R.id.fl_content)

  /** The other players' apps, by user id. */
  private val players = mutableMapOf<String, BarRun.Player>()

  /** Opens the table (a new one when no channelId is given), seats the others ready, and starts. */
  private fun talk(link: String, vararg others: String): Pair<DeskActivity, Int> {
    shadowOf(BarRun.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    val desk = BarRun.open(link, DeskActivity::class.java)
    Wait.until { stage(desk) is PrepareFragment && BarRun.shows("Learner") }
    val table = synchronized(BarArea) { BarArea.tables.first { t -> t.seats.any { it.userId == UserSession.getUserId() } }.id }
    others.forEach { BarArea.seat(table, it); players[it] = BarRun.Player(it, table).apply { ready() } }
    Wait.until { BarRun.shows(desk.getString(R.string.bar_start_or_wait)) }
    desk.findViewById<View>(R.id.tv_start).performClick()
    Wait.until { stage(desk) is CommunicateFragment }
    return desk to table
  }

  @Test
  fun theMasterPicksATopicWhoseTipsShowOneByOneAndChangesIt() {
    val (desk, _) = talk("/piebar/table?eventId=1&zoneId=11&channelId=105", "1002")
    Wait.until { desk.findViewById<View>(R.id.tv_introduce_action) != null }
    desk.findViewById<View>(R.id.tv_introduce_action).performClick()
    Wait.until { BarRun.shows("Your weekend") && BarRun.shows("周末做什么") }
    desk.findViewById<View>(R.id.tv_tips_show).performClick()
    assertTrue(BarRun.shows("What did you do last weekend?"))
    desk.findViewById<View>(R.id.tv_tips_action).performClick()
    assertTrue(BarRun.shows("What would you like to do next weekend?"))
    desk.findViewById<View>(R.id.tv_change_topic).performClick()
    Wait.until { BarRun.shows("A trip") }
  }

  @Test
  fun leavingDuringTheTalkAsksFirstThenGivesUpTheSeat() {
    val (desk, table) = talk("/piebar/table?eventId=1&zoneId=11&channelId=105", "1002")
    desk.onBackPressed()
    Wait.until { ShadowDialog.getLatestDialog() is DeskLeaveDialog && BarRun.shows("Leave the table?") }
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_continue)!!.performClick()
    assertFalse(desk.isFinishing)

    desk.onBackPressed()
    Wait.until { ShadowDialog.getLatestDialog()?.isShowing == true }
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_quit)!!.performClick()
    assertTrue(desk.isFinishing)
    Wait.until { synchronized(BarArea) { BarArea.tables.first { it.id == table }.seats.none { it.userId == UserSession.getUserId() } } }
  }

  @Test
  fun theWordGameMovesToTheNextWordOnlyWhenMoreThanSixtyPercentOfTheOthersPass() {
    val (desk, _) = talk("/piebar/table?eventId=2", "1002", "1003")
    Wait.until { stage(desk)?.childFragmentManager?.fragments?.any { it is WordFragment } == true }
    val game = ViewModelProvider(desk)[DeskViewModel::class.java] as DeskWordViewModel
    // The master's turn comes first: the challenger's app picks the word bundle.
    Wait.until { game.isChallenger() && game.materialInfo.wordText != null }
    val word = game.materialInfo.wordText

    // One pass of two others is 50%: the word stays.
    players.getValue("1002").act(6)
    val later = System.currentTimeMillis() + 2_000
    Wait.until { System.currentTimeMillis() > later }
    assertEquals(word, game.materialInfo.wordText)

    // Two of two: the next word.
    players.getValue("1003").act(6)
    Wait.until { game.materialInfo.wordText != word }
  }

  /** The server sets the round's clock to one second; at its end the master's app asks for the vote. */
  private fun vote(desk: DeskActivity, table: Int) {
    RtmChannel.sendFromServer(
      "$table",
      """{"type":2,"round":0,"seq":2,"actionAtInUsec":"${System.currentTimeMillis() * 1000}","statusMsg":{"channelStatus":2,"playedAtInSecs":0,"ttlInSecs":1}}""",
    )
    Wait.until { stage(desk) is VoteFragment }
  }

  @Test
  fun whenTheClockRunsOutAllWhoGoOnStartTheNextRound() {
    val (desk, table) = talk("/piebar/table?eventId=1&zoneId=12&channelId=107", "1002")
    vote(desk, table)
    desk.findViewById<View>(R.id.tv_agree).performClick()
    Wait.until { BarRun.shows(desk.getString(R.string.bar_vote_await_other)) }
    synchronized(BarArea) { BarArea.tables.first { it.id == table }.seats.first { it.userId == "1002" }.vote = 2 }

    // After the vote's fifteen seconds the master's app counts: both go on, a new round starts.
    Wait.until(25_000) { stage(desk) is CommunicateFragment }
    assertTrue(ShadowToast.showedToast(desk.getString(R.string.bar_new_set)))
    assertEquals(2, BarArea.tables.first { it.id == table }.seats.size)
  }

  @Test
  fun aLikeInTheVoteCountsForThePlayerOneForMeComesAsABarrageAndTheMostLikedWearsTheCrown() {
    val (desk, table) = talk("/piebar/table?eventId=1&zoneId=12&channelId=107", "1002", "1003")
    vote(desk, table)
    val list = desk.findViewById<RecyclerView>(R.id.rv_players)
    fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
      .firstOrNull { it.findViewById<TextView>(R.id.tv_name).text == name }
    Wait.forValue { row("Leo") }.findViewById<View>(R.id.iv_heart).performClick()
    Wait.until { row("Leo")?.findViewById<TextView>(R.id.tv_heart_count)?.text == "1" }
    Wait.until { StandInServer.requests.any { it.path.endsWith("/chat_events/incr_favours") && it.body.contains("1002") } }

    // Leo's app likes me: it shows as a barrage.
    players.getValue("1002").act(1, UserSession.getUserId())
    Wait.until { BarRun.shows("Liked by Leo") }

    // Ada likes Leo too: two likes to my one, Leo wears the crown, alone.
    players.getValue("1003").act(1, "1002")
    Wait.until { row("Leo")?.findViewById<TextView>(R.id.tv_heart_count)?.text == "2" }
    fun crowned(name: String) = row(name)!!.findViewById<View>(R.id.iv_crown).visibility == View.VISIBLE
    assertEquals(listOf(true, false, false), listOf("Leo", "Learner", "Ada").map(::crowned))
  }
}
