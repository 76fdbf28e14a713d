/*
 * Attaches an EchoBridge under a tag and calls it through JsBridgeDispatcher in two ways.
 * dispatchSync returns a result holding a value or an error string. dispatchEvent hands the result
 * to the evaluator together with its callback id. Bad params, an unknown event and a returned
 * Error each answer an error JSON whose extra.statusCode carries the code.
 */
package com.liulishuo.cocoskit.bridge

import android.app.Application
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The game calls the bridges' @BridgeMethod methods through the dispatcher, by event name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseJsBridgeTest {
  private val answers = mutableListOf<Pair<String, Result>>()

  /**
   * A bridge method may return its result, answer later through a JsCallback it takes, or return
   * an Error. These three methods use one form each.
   */
  class EchoBridge : BaseJsBridge() {
    @BridgeMethod("echo")
    fun echo(params: Map<String, Any>): Map<String, Any> = params

    @BridgeMethod("later")
    fun later(params: Map<String, Any>, callback: JsCallback) {
      callback.resolve(params["n"])
    }

    @BridgeMethod("fail")
    fun fail(): Error = Error.create(1003, "game_network_error", """{"reason":"offline"}""")
  }

  private val bridge = EchoBridge().attach(tag = TAG, jsEvaluator = object : JsCallback.JsEvaluator {
    override fun evaluate(callbackId: String, result: Result) {
      answers.add(callbackId to result)
    }
  })

  /**
   * Each test instance attaches its own bridge under the shared TAG and detaches it here.
   */
  @After
  fun detach() {
    bridge.detach()
  }

  @Test
  fun syncCallReturnsTheSerializedResultWithWholeNumbersKept() {
    val result = JsBridgeDispatcher.dispatchSync(TAG, "echo", """{"n":3,"x":2.5,"s":"a"}""")
    assertNull(result.error)
    val json = JSONObject(result.value!!)
    // A whole number stays an integer through the round trip, so 3 prints as 3 and not 3.0, while
    // 2.5 keeps its fraction.
    assertEquals("3", json.get("n").toString())
    assertEquals("2.5", json.get("x").toString())
    assertEquals("a", json.getString("s"))
  }

  @Test
  fun aNumberInExponentFormIsAValidParam() {
    val result = JsBridgeDispatcher.dispatchSync(TAG, "echo", """{"n":1e3}""")
    assertNull(result.error)
    // 1e3 is taken as the number 1000 and comes back as a double.
    assertEquals(1000.0, JSONObject(result.value!!).getDouble("n"), 0.0)
  }

  @Test
  fun asyncCallAnswersThroughItsCallbackId() {
    JsBridgeDispatcher.dispatchEvent(TAG, "later", """{"n":7}""", "cb1")
    assertEquals("cb1", answers.single().first)
    assertEquals("7", answers.single().second.value)
  }

  @Test
  fun badParamsAnswerTheInvalidParamError() {
    val result = JsBridgeDispatcher.dispatchSync(TAG, "echo", "not json")
    assertNull(result.value)
    assertEquals(1001, JSONObject(result.error!!).getJSONObject("extra").getInt("statusCode"))
  }

  @Test
  fun returnedErrorKeepsCodeAndBody() {
    JsBridgeDispatcher.dispatchEvent(TAG, "fail", null, "cb2")
    val extra = JSONObject(answers.single().second.error!!).getJSONObject("extra")
    assertEquals(1003, extra.getInt("statusCode"))
    assertEquals("offline", extra.getJSONObject("body").getString("reason"))
  }

  @Test
  fun unknownEventAnswersNotImplemented() {
    val result = JsBridgeDispatcher.dispatchSync(TAG, "nothing", null)
    assertEquals(1002, JSONObject(result.error!!).getJSONObject("extra").getInt("statusCode"))
  }

  companion object {
    const val TAG = "test_bridge_tag"
  }
}
