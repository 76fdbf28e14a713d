package com.liulishuo.supra.im

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.supra.im.ImRun.account
import com.liulishuo.supra.im.ImRun.app
import com.liulishuo.supra.im.ImRun.login
import com.liulishuo.supra.im.ImRun.send
import com.liulishuo.supra.im.ImRun.waitUntil
import com.liulishuo.supra.im.ui.ChatActivity
import com.liulishuo.supra.testing.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StandInServer

/** Home's IM tab, the fragment the plugin hands out, hosted as Home hosts it. */
@RunWith(RobolectricTestRunner::class)
class ImTabTest {

  companion object {
    // Before the app starts: the app reads the server setting as it starts.
    @JvmStatic
    @BeforeClass
    fun startServer() {
      StandInServer.start()
    }
  }

  private lateinit var host: ActivityController<AppCompatActivity>

  @Before
  fun setUp() {
    ImRun.reset()
    host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    host.get().supportFragmentManager.beginTransaction()
      .add(android.R.id.content, account.getHomeFragment())
      .commitNow()
  }

  @After
  fun tearDown() {
    host.pause().stop().destroy()
  }

  /** The conversation rows: name, last message, unread count (empty when hidden). */
  private fun rows(): List<List<String>> {
    val list = host.get().findViewById<RecyclerView>(R.id.rv_conversation)
    return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
      listOf(R.id.tv_name, R.id.tv_message_content, R.id.tv_unread_count).map { id ->
        row.findViewById<TextView>(id).let { if (it.isShown) it.text.toString() else "" }
      }
    }
  }

  @Test
  fun aMessageShowsWithItsCountAndOpeningItClearsTheCount() {
    var badge = -1
    val me = login { badge = it }
    waitUntil { rows().isNotEmpty() }
    send("supra_events", me, "txt", "msg" to "Your weekly report is ready")

    waitUntil { rows().size == 2 && badge == 2 }
    assertEquals(listOf("Supra Events", "Your weekly report is ready", "1"), rows()[0])
    assertEquals("Supra Assistant", rows()[1][0])

    host.get().findViewById<RecyclerView>(R.id.rv_conversation).getChildAt(0).performClick()
    val opened = shadowOf(app).nextStartedActivity
    assertEquals(ChatActivity::class.java.name, opened.component?.className)
    host.pause()
    val chat = Robolectric.buildActivity(ChatActivity::class.java, opened).setup()
    waitUntil { "ID：10002" in Screen.texts() }
    assert("Your weekly report is ready" in Screen.texts())
    chat.pause().stop().destroy()

    host.resume()
    waitUntil { rows().getOrNull(0)?.get(2) == "" }
    assertEquals(listOf("Supra Events", "Your weekly report is ready", ""), rows()[0])
    assertEquals(1, account.getLevel())
  }

  @Test
  fun conversationsAreOrderedByTheirLastMessageNewestFirst() {
    val me = login()
    // Arrives after the welcome message but was written an hour before it.
    send("supra_events", me, "txt", "msg" to "Last week's summary", "timestamp" to System.currentTimeMillis() - 3_600_000)
    waitUntil { rows().size == 2 }
    assertEquals(listOf("Supra Assistant", "Supra Events"), rows().map { it[0] })

    send("supra_events", me, "txt", "msg" to "Tonight's event starts soon")
    waitUntil { rows().getOrNull(0)?.get(1) == "Tonight's event starts soon" }
    assertEquals(listOf("Supra Events", "Supra Assistant"), rows().map { it[0] })
  }
}
