package com.liulishuo.supra.bar

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.liulishuo.supra.bar.rtm.RtmChannelListenerAdapter
import com.liulishuo.supra.bar.rtm.RtmClientListenerAdapter
import com.liulishuo.supra.provider.router.routeTo
import com.liulishuo.supra.testing.Screen
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import io.agora.rtc.RtcEngine
import io.agora.rtm.ChannelAttributeOptions
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The pie bar tests' common steps: the stand-in's user signed in, routes opened, waits. */
object BarRun {

  val app: Application get() = ApplicationProvider.getApplicationContext()

  /** A fresh server, and the app signed in as the account stand-in's user (Learner, 10001) and started as a returning user. */
  fun reset() {
    StandInServer.reset()
    SignIn.asUser()
    SignIn.launch()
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

    /** An action the player's app tells the table (1 like [target], 6 pass, 7 correct in the word game). */
    fun act(type: Int, target: String? = null) = channel.sendMessage(
      client.createMessage(
        """{"type":3,"round":0,"seq":0,"actionAtInUsec":"${System.currentTimeMillis() * 1000}",""" +
          """"actionMsg":{"peerUserId":"$userId","targetUserId":${target?.let { "\"$it\"" }},"type":$type}}""",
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
  fun nextStarted(): Intent = Wait.forValue { shadowOf(app).nextStartedActivity }

  fun <T : Activity> start(intent: Intent, type: Class<T>): T {
    check(intent.component?.className == type.name) { "started ${intent.component}" }
    return Robolectric.buildActivity(type, intent).setup().get()
  }

  fun shows(text: String) = Screen.texts().any { it.contains(text) }
}
