package com.liulishuo.supra.bar

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.liulishuo.supra.center.storage.ProfileStorage
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.provider.router.routeTo
import com.liulishuo.supra.testing.Screen
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.BarArea
import server.StandInServer

/** The pie bar tests' common steps: the stand-in's user signed in, routes opened, waits. */
object BarRun {

  val app: Application get() = ApplicationProvider.getApplicationContext()

  /** A fresh server, and the app signed in as the stand-in's user (Mia, 1001). */
  fun reset() {
    StandInServer.reset()
    UserSession.clear()
    ProfileStorage.putString(
      "key.user.profile",
      """{"userId":"${BarArea.me}","engName":"Mia","image":{"id":1},"gender":null,"profession":null}""",
    )
    UserSession.clear()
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
      if (System.currentTimeMillis() > deadline) throw AssertionError("timed out; on screen: ${Screen.texts()}")
      Thread.sleep(20)
    }
  }

  fun shows(text: String) = Screen.texts().any { it.contains(text) }
}
