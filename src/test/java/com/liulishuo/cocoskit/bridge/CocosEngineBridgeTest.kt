/*
 * Starts a BaseGameActivity, then sends two messages through GameScript and collects the answers
 * from its listener as (id, value, error). The known event resolves cb1 with 7. The unknown one
 * answers cb2 with an error carrying status code 1002.
 */
package com.liulishuo.cocoskit.bridge

import android.app.Application
import android.os.Looper
import com.cocos.lib.GameScript
import com.liulishuo.cocoskit.BaseGameActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A game script's message reaches the bridges through the dispatcher the game registers with the engine (libcocos), and the answer comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CocosEngineBridgeTest {
  class LaterBridge : BaseJsBridge() {
    @BridgeMethod("later")
    fun later(params: Map<String, Any>, callback: JsCallback) {
      callback.resolve(params["n"])
    }
  }

  private val answers = mutableListOf<List<String?>>()
  private val bridge = LaterBridge().attach()

  @After
  fun detach() {
    bridge.detach()
    // Clearing the GameScript listener keeps this test's callback from outliving the test.
    GameScript.setListener(null)
  }

  @Test
  fun asyncMessageComesBackThroughTheEngine() {
    val game = Robolectric.buildActivity(BaseGameActivity::class.java).setup()
    GameScript.setListener { id, value, error -> answers.add(listOf(id, value, error)) }

    GameScript.send("later", """{"n":7}""", "cb1")
    GameScript.send("missing", null, "cb2")
    // The answers arrive through the main looper, so it is idled before they are read.
    shadowOf(Looper.getMainLooper()).idle()

    assertEquals(listOf("cb1", "7", null), answers[0])
    assertEquals("cb2", answers[1][0])
    assertEquals(1002, org.json.JSONObject(answers[1][2]!!).getJSONObject("extra").getInt("statusCode"))
    game.destroy()
  }
}
