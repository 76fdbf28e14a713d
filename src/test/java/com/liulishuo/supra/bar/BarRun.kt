package com.liulishuo.supra.bar

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.liulishuo.supra.bar.rtm.RtmChannelListenerAdapter
import com.liulishuo.supra.bar.rtm.RtmClientListenerAdapter
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.profile.SignedIn
import com.liulishuo.supra.provider.router.routeTo
import com.liulishuo.supra.testing.Screen
import io.agora.rtc.RtcEngine
import io.agora.rtm.ChannelAttributeOptions
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/** The pie bar tests' common steps: the stand-in's user signed in, routes opened, waits. */
object BarRun {

  val app: Application get() = ApplicationProvider.getApplicationContext()

  /** A fresh server, and the app signed in as the stand-in's user (Lily, 10086), stored as the login stores it. */
  fun reset() {
    StandInServer.reset()
    SignedIn.start()
    UserSession.setUserProfile(SignedIn.profile)
    // An earlier run's table is never destroyed: its voice engine leaves the room as onCleared's would.
    RtcEngine.destroy()
    // A table's voice room starts without the attributes an earlier run left in it.
    @Suppress("UNCHECKED_CAST")
    (RtmClient::class.java.getDeclaredField("attributes").apply { isAccessible = true }.get(null) as MutableMap<String, *>).clear()
  }

  /** Another player's app in a table's voice room (the server seats them first, see BarArea.seat). */
  class Player(val userId: String, private val channelId: Int) {
    private val client = RtmClient.createInstance(app, "stand-in-app", RtmClientListenerAdapter())
    private val channel: RtmChannel

    init {
      client.login("", userId, null)
      channel = client.createChannel("$channelId", object : RtmChannelListenerAdapter() {})
      channel.join(null)
    }

    /** Says the player is ready, as the prepare stage's button does. */
    fun ready() = client.addOrUpdateChannelAttributes(
      "$channelId",
      listOf(RtmChannelAttribute("sup-userinfo-$userId", """{"userId":"$userId","state":1,"micState":1}""")),
      ChannelAttributeOptions(true), null,
    )

    /** An action the player's app tells the table (6 pass, 7 correct in the word game). */
    fun act(type: Int) = channel.sendMessage(
      client.createMessage(
        """{"type":3,"round":0,"seq":0,"actionAtInUsec":"${System.currentTimeMillis() * 1000}",""" +
          """"actionMsg":{"peerUserId":"$userId","targetUserId":null,"type":$type}}""",
      ),
      null,
    )
  }

  /** Opens a link as the app does and starts the activity it leads to. */
  fun <T : Activity> open(link: String, type: Class<T>): T {
    link.routeTo(app)
    return start(nextStarted(), type)
  }

  /** The next activity the app starts (ARouter's interceptors answer on their own thread). */
  fun nextStarted(): Intent {
    var intent: Intent? = null
    waitUntil { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
    return intent!!
  }

  fun <T : Activity> start(intent: Intent, type: Class<T>): T {
    check(intent.component?.className == type.name) { "started ${intent.component}" }
    return Robolectric.buildActivity(type, intent).setup().get()
  }

  /** Runs the main looper until the condition holds (OkHttp and Rx answer on their own threads). */
  fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (true) {
      shadowOf(Looper.getMainLooper()).idle()
      if (condition()) return
      if (System.currentTimeMillis() > deadline) throw AssertionError("timed out; on screen: ${Screen.texts()}; last toast: ${ShadowToast.getTextOfLatestToast()}")
      Thread.sleep(20)
    }
  }

  fun shows(text: String) = Screen.texts().any { it.contains(text) }
}
