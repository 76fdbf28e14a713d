package com.liulishuo.supra.im

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.hyphenate.chat.EMClient
import com.liulishuo.glue.manager.PluginManager
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.provider.account.AccountProvider
import com.liulishuo.supra.util.SdkInitializer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import server.ImArea
import server.StandInServer

/** The IM tests' common steps: a signed-out IM client, the IM login as Home starts it, messages from the server. */
object ImRun {

  val app: Application get() = ApplicationProvider.getApplicationContext()

  val account: AccountProvider get() = PluginManager.safeGet(AccountProvider::class.java)

  /** The IM client is one for the process: each test starts signed out, with the server fresh. */
  fun reset() {
    // The full start, as LauncherActivity runs it once the user agreement is accepted.
    SdkInitializer.startFull()
    StandInServer.reset()
    account.logout()
    UserSession.clear()
  }

  /** The IM login as Home starts it; gives the user's IM name. */
  fun login(onCount: ((Int) -> Unit)? = null): String {
    var result: Boolean? = null
    account.addLoginListener { ok ->
      result = ok
      if (ok) account.addCountListener(onCount)
    }
    waitUntil { result != null }
    assertTrue("IM login failed", result!!)
    return EMClient.getInstance().currentUser
  }

  /** A system account writes to the user through the server. */
  fun send(from: String, to: String, type: String, vararg fields: Pair<String, Any>): JsonObject =
    ImArea.send(from, to, JsonObject().apply {
      addProperty("type", type)
      fields.forEach { (key, value) ->
        when (value) {
          is JsonObject -> add(key, value)
          is Number -> addProperty(key, value)
          else -> addProperty(key, value.toString())
        }
      }
    })

  /** Runs the main looper until the condition holds (the IM client and OkHttp answer on their own threads). */
  fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (true) {
      shadowOf(Looper.getMainLooper()).idle()
      if (condition()) return
      if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting")
      Thread.sleep(20)
    }
  }
}
