/*
 * Runs a lesson start end to end against a second RTM client logged in as teacher-7, which answers
 * any start_lesson message with a join_channel for room-9. The page-side callback writes each
 * event into a list, and its onMessageReceived turns a join_channel message into enterChannel. The
 * assertions then check the order: the answer message, the join and, after leaveChannel, the
 * leave.
 */
package com.liulishuo.alix.realtime2

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.liulishuo.alix.AlixTracker
import com.liulishuo.alix.AppConfig
import com.liulishuo.alix.ClientInfo
import com.liulishuo.alix.internal.AlixHolder
import com.liulishuo.alix.storage.CacheDirs
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import io.agora.rtm.SendMessageOptions
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A lesson starts as the page's startLesson runs it: RTM login, start_lesson to the lesson
 * server's account, its join_channel answer, the RTC join; the join is what answers the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealTimeCommTest {
  private val app = ApplicationProvider.getApplicationContext<Application>()
  private val events = mutableListOf<String>()
  private lateinit var lessonServer: RtmClient

  /**
   * Besides logging each event as a string, this callback answers a join_channel message by
   * entering the channel that message names.
   */
  private val callback = object : RealTimeMediaCallback.EmptyRealTimeMediaCallback() {
    override fun onError(type: Int, errorCode: Int) {
      events += "error $type $errorCode"
    }

    override fun onMessageReceived(message: String, peerId: String) {
      events += "message $message from $peerId"
      val json = JSONObject(message)
      if (json.getString("action") == "join_channel") {
        RealTimeComm.enterChannel(json.getString("channel_id"), 0)
      }
    }

    override fun onJoinChannel(channel: String) {
      events += "joined $channel"
    }

    override fun onLeaveChannel() {
      events += "left"
    }
  }

  @After
  fun tearDown() {
    // RealTimeComm is used through static calls, so its state would outlive the test unless it is
    // destroyed here. The lesson server's client is released as well.
    RealTimeComm.destroy()
    lessonServer.release()
  }

  @Test
  fun lessonServerAnswerSeatsTheUserInItsChannel() {
    CacheDirs.initDirs(app)
    AlixHolder.setConfig(object : AppConfig() {
      override fun getAppId() = "app-1"
    }, object : ClientInfo {
      override fun getClientId() = "user-1"
      override fun getClientSecret() = "token"
    }, AlixTracker.NoOpTracker)
    // This client uses the same app id, app-1, that the AppConfig hands to RealTimeComm.
    lessonServer = RtmClient.createInstance(app, "app-1", object : RtmClientListener {
      override fun onConnectionStateChanged(state: Int, reason: Int) {}
      override fun onTokenExpired() {}
      override fun onPeersOnlineStatusChanged(peersStatus: MutableMap<String, Int>?) {}
      override fun onMessageReceived(message: RtmMessage, peerId: String) {
        if (JSONObject(message.text).getString("action") == "start_lesson") {
          val answer = lessonServer.createMessage("""{"action":"join_channel","channel_id":"room-9"}""")
          lessonServer.sendMessageToPeer(peerId, answer, SendMessageOptions(), null)
        }
      }
    })
    lessonServer.login(null, "teacher-7", null)

    // init hands over the callback before create and startRtm, so every later event reaches it.
    // start_lesson is sent only from onSuccess, once the RTM login has succeeded.
    RealTimeComm.init(callback)
    RealTimeComm.create(app)
    RealTimeComm.startRtm(object : ResultCallback2 {
      override fun onSuccess() {
        RealTimeComm.sendMessage("teacher-7", """{"lesson_id":42,"action":"start_lesson"}""", null)
      }

      override fun onFailure(errorCode: Int, errorMsg: String) {
        events += "login failed $errorCode"
      }
    })
    // Idling the main looper runs the posted work of the whole exchange (login, start_lesson, the
    // answer, the join) before the assertions.
    shadowOf(Looper.getMainLooper()).idle()

    assertEquals(listOf(
      """message {"action":"join_channel","channel_id":"room-9"} from teacher-7""",
      "joined room-9"
    ), events)

    RealTimeComm.leaveChannel()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals("left", events.last())
  }
}
