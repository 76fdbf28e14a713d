package com.liulishuo.supra.im

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.hyphenate.chat.EMClient
import com.liulishuo.glue.manager.PluginManager
import com.liulishuo.supra.provider.account.AccountProvider
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import com.liulishuo.supra.util.SdkInitializer
import org.junit.Assert.assertTrue
import server.ImArea
import server.StandInServer

/** The IM tests' common steps: a signed-out IM client for the signed-in user, the IM login as Home starts it, messages from the server. */
object ImRun {

  val app: Application get() = ApplicationProvider.getApplicationContext()

  val account: AccountProvider get() = PluginManager.safeGet(AccountProvider::class.java)

  /** The IM client is one for the process: each test starts signed out of it, with the server fresh and the user signed in. */
  fun reset() {
    // The full start, as LauncherActivity runs it once the user agreement is accepted.
    SdkInitializer.startFull()
    StandInServer.reset()
    account.logout()
    SignIn.asUser()
  }

  /** The IM login as Home starts it; gives the user's IM name. */
  fun login(): String {
    var result: Boolean? = null
    account.addLoginListener { ok -> result = ok }
    Wait.until { result != null }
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
}
