package com.liulishuo.supra.im

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.chat.EMClient
import com.liulishuo.supra.HomeActivity
import com.liulishuo.supra.im.ImRun.account
import com.liulishuo.supra.im.ImRun.app
import com.liulishuo.supra.im.ImRun.send
import com.liulishuo.supra.im.ui.ChatActivity
import com.liulishuo.supra.testing.Screen
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import com.liulishuo.supra.ui.widget.HomeTabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Home's IM tab (its second), the fragment the plugin hands out, with the tab's unread badge. */
@RunWith(RobolectricTestRunner::class)
class ImTabTest {

  private lateinit var controller: ActivityController<HomeActivity>
  private val home get() = controller.get()

  @Before
  fun setUp() {
    ImRun.reset()
    // A returning user's start, the launcher followed to Home, which logs in to IM; its second tab is the conversation list.
    controller = Robolectric.buildActivity(HomeActivity::class.java, SignIn.launch()).setup()
    tabs.getChildAt(1).performClick()
    Wait.until { true }
  }

  @After
  fun tearDown() {
    controller.pause().stop().destroy()
  }

  private val tabs get() = home.findViewById<HomeTabLayout>(com.liulishuo.supra.R.id.tabLayout)

  /** The user's IM name, once Home's IM login is in. */
  private fun imUser() = Wait.forValue { EMClient.getInstance().currentUser }

  /** The IM tab's unread badge, empty when hidden. */
  private fun badge() = tabs.getChildAt(1).findViewById<TextView>(com.liulishuo.supra.R.id.stvUnreadCount)
    .let { if (it.isShown) it.text.toString() else "" }

  /** The conversation rows: name, last message, unread count (empty when hidden). */
  private fun rows(): List<List<String>> {
    val list = home.findViewById<RecyclerView>(R.id.rv_conversation)
    return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
      listOf(R.id.tv_name, R.id.tv_message_content, R.id.tv_unread_count).map { id ->
        row.findViewById<TextView>(id).let { if (it.isShown) it.text.toString() else "" }
      }
    }
  }

  @Test
  fun aMessageShowsWithItsCountAndOpeningItClearsTheCount() {
    val me = imUser()
    Wait.until { rows().isNotEmpty() }
    send("supra_events", me, "txt", "msg" to "Your weekly report is ready")

    Wait.until { rows().size == 2 && badge() == "2" }
    assertEquals(listOf("Supra Events", "Your weekly report is ready", "1"), rows()[0])
    assertEquals("Supra Assistant", rows()[1][0])

    home.findViewById<RecyclerView>(R.id.rv_conversation).getChildAt(0).performClick()
    val opened = shadowOf(app).nextStartedActivity
    assertEquals(ChatActivity::class.java.name, opened.component?.className)
    controller.pause()
    val chat = Robolectric.buildActivity(ChatActivity::class.java, opened).setup()
    Wait.until { "ID：10002" in Screen.texts() }
    assert("Your weekly report is ready" in Screen.texts())
    chat.pause().stop().destroy()

    controller.resume()
    Wait.until { rows().getOrNull(0)?.get(2) == "" }
    assertEquals(listOf("Supra Events", "Your weekly report is ready", ""), rows()[0])
    assertEquals(1, account.getLevel())
    assertEquals("1", badge())
  }

  @Test
  fun conversationsAreOrderedByTheirLastMessageNewestFirst() {
    val me = imUser()
    // Arrives after the welcome message but was written an hour before it.
    send("supra_events", me, "txt", "msg" to "Last week's summary", "timestamp" to System.currentTimeMillis() - 3_600_000)
    Wait.until { rows().size == 2 }
    assertEquals(listOf("Supra Assistant", "Supra Events"), rows().map { it[0] })

    send("supra_events", me, "txt", "msg" to "Tonight's event starts soon")
    Wait.until { rows().getOrNull(0)?.get(1) == "Tonight's event starts soon" }
    assertEquals(listOf("Supra Events", "Supra Assistant"), rows().map { it[0] })
  }
}
