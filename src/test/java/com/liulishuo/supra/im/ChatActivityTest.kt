package com.liulishuo.supra.im

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.hyphenate.chat.EMClient
import com.liulishuo.supra.im.ImRun.app
import com.liulishuo.supra.im.ImRun.login
import com.liulishuo.supra.im.ImRun.send
import com.liulishuo.supra.im.api.data.local.IMUserVo
import com.liulishuo.supra.im.api.data.local.items.NewMessageTipItem
import com.liulishuo.supra.im.api.data.local.items.ReceivedTextItem
import com.liulishuo.supra.im.ui.ChatActivity
import com.liulishuo.supra.im.ui.ChatMessageAdapter
import com.liulishuo.supra.im.ui.PhotoActivity
import com.liulishuo.supra.testing.Wait
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StandInServer

/** The chat with one system account, opened as the IM tab opens it. */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

  /**
   * Replaced by each open, so tearDown destroys only the last screen; a test that opens twice
   * destroys the first one itself.
   */
  private var chat: ActivityController<ChatActivity>? = null

  @Before
  fun setUp() {
    ImRun.reset()
  }

  @After
  fun tearDown() {
    chat?.pause()?.stop()?.destroy()
  }

  private fun open(from: String, unread: Int = 0): ChatActivity {
    val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    // The caller only gives start a context; unread travels in the intent, and the intent is read
    // back from the application's shadow.
    ChatActivity.start(caller, IMUserVo(from, "Supra Assistant"), unread)
    chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    return chat!!.get()
  }

  private fun ChatActivity.messages(): RecyclerView = findViewById(R.id.rv_message)

  /** The texts of the list's messages, top to bottom, shown or scrolled away. */
  private fun ChatActivity.texts(): List<String> =
    (messages().adapter as ChatMessageAdapter).data.filterIsInstance<ReceivedTextItem>().map { it.text }

  @Test
  fun aLinkInAMessageGoesThroughTheRouter() {
    val me = login()
    val payload = """{"content":"Read <a href=\"/imtest/link?from=chat\">the guide</a> first"}"""
    // A custom HTML event: the list shows the text drawn from the payload, with the anchor as a
    // link.
    send("supra_assistant", me, "custom", "event" to "HTML",
      "params" to JsonObject().apply { addProperty("text", "A guide"); addProperty("htmlPayload", payload) })
    val activity = open("supra_assistant")
    // Two texts: the conversation's existing message and this one.
    Wait.until { activity.texts().size == 2 }

    val content = activity.messages().getChildAt(1).findViewById<TextView>(R.id.tv_message_content)
    (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java).single().onClick(content)
    Wait.until { shadowOf(app).peekNextStartedActivity() != null }
    val routed = shadowOf(app).nextStartedActivity
    assertEquals(RoutedActivity::class.java.name, routed.component?.className)
    assertEquals("/imtest/link?from=chat", routed.getStringExtra(ARouter.RAW_URI))
  }

  @Test
  fun pullingLoadsTenOlderMessagesAtATimeUntilNoneAreLeft() {
    val me = login()
    // An hour back, so all fifteen messages, one minute apart, lie before now and sort in order.
    val start = System.currentTimeMillis() - 3_600_000
    // Signed out, the messages wait on the server: the next login fetches them into the store.
    ImRun.account.logout()
    (1..15).forEach { send("supra_assistant", me, "txt", "msg" to "Message $it", "timestamp" to start + it * 60_000) }
    login()

    val activity = open("supra_assistant")
    // The newest message is in memory, the ten before it come from the store.
    Wait.until { activity.texts().size == 11 }
    assertEquals("Message 5", activity.texts().first())
    val refresh = activity.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)

    assertTrue(refresh.autoRefresh())
    // Each check advances the main looper by 500 ms so the load can finish; 16 is the 11 already
    // shown plus messages 1 to 4 and the existing welcome message.
    Wait.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); activity.texts().size == 16 }
    assertTrue(activity.texts().first().startsWith("Welcome to Supra"))
    // Five came where ten were asked for: there is nothing older, so the pull is off.
    assertFalse(refresh.autoRefresh())
  }

  @Test
  fun newMessagesFollowTheirTipAndATimestampShowsWhereTwoMinutesPass() {
    val me = login()
    val read = open("supra_assistant")
    Wait.until { read.texts().size == 1 }
    // With the first screen destroyed, the next two messages arrive while no chat is open and
    // count as unread.
    chat!!.pause().stop().destroy()
    val now = System.currentTimeMillis()
    send("supra_assistant", me, "txt", "msg" to "Soon after", "timestamp" to now + 60_000)
    // Timestamps 60 s and 240 s after now, so the two messages are 180 s apart.
    send("supra_assistant", me, "txt", "msg" to "A while later", "timestamp" to now + 240_000)
    Wait.until { EMClient.getInstance().chatManager().getConversation("supra_assistant").unreadMsgCount == 2 }

    // unread 2 makes the screen put the new-message tip above the last two messages.
    val activity = open("supra_assistant", unread = 2)
    Wait.until { activity.texts().size == 3 }
    val items = (activity.messages().adapter as ChatMessageAdapter).data
    assertEquals(listOf(true, false, true, true), items.map { it is ReceivedTextItem })
    assertTrue(items[1] is NewMessageTipItem)
    // Under the tip no time shows; the message four minutes after the one before it has its time.
    val stamped = (1..3).map {
      // A row without a tv_timestamp view counts as not stamped.
      activity.messages().findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.view.View>(R.id.tv_timestamp)?.isShown == true
    }
    assertEquals(listOf(false, false, true), stamped)
  }

  @Test
  fun anImageOpensInThePhotoViewer() {
    val me = login()
    val photo = "${StandInServer.start()}/static/im/photo.png"
    send("supra_assistant", me, "img", "thumb" to photo)
    val activity = open("supra_assistant")
    // Two rows: the existing message and the image.
    Wait.until { activity.messages().childCount == 2 }

    activity.messages().getChildAt(1).findViewById<android.view.View>(R.id.iv_message_img_thumb).performClick()
    val viewer = shadowOf(app).nextStartedActivity
    assertEquals(PhotoActivity::class.java.name, viewer.component?.className)
    val photoActivity = Robolectric.buildActivity(PhotoActivity::class.java, viewer).setup().get()
    // A tap on the viewer's content view closes it.
    photoActivity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0).performClick()
    assertTrue(photoActivity.isFinishing)
  }
}
