/*
 * Builds a Bard with the built-in methods and an auth listener, and collects each script it would
 * run in the page. A call goes through invoke with a method name, params JSON and a callback name.
 * The answer is a script that calls that callback, if it is a function, with an error and a
 * result; answer() cuts these arguments out.
 */
package com.liulishuo.lingoweb

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A page calls Bard's methods by name and gets its answer through the callback it names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BardTest {
  private val scripts = mutableListOf<String>()
  private var closed = false

  private val bard = BardBuilder()
    .setBuiltInMethods(BuiltInMethods)
    .setMethods(object : BardAuthListener {
      // Auth is answered at once with fixed data. revokeAuth records that it ran and answers with
      // neither a result nor an error.
      override fun requestAuth(bard: Bard, ignored: Unit, callback: (BardAuthData?, Throwable?) -> Unit) {
        callback(BardAuthData("token", "app", "device", "sdevice"), null)
      }

      override fun revokeAuth(bard: Bard, ignored: Unit, callback: (Unit?, Throwable?) -> Unit) {
        closed = true
        callback(null, null)
      }
    })
    .build(ApplicationProvider.getApplicationContext<Application>()) { scripts.add(it) }

  /** The answer's arguments: what the guarded callback is called with. */
  private fun answer(callback: String): String {
    // single() fails the test unless exactly one script was made since the list was last cleared.
    val script = scripts.single()
    assertTrue(script, script.startsWith("(typeof $callback === 'function' ? $callback : "))
    // Takes the text after the first "})(" and drops the final ")", giving for example "null,
    // true" for a successful canIUse.
    return script.substringAfter("})(").removeSuffix(")")
  }

  @Test
  fun getAuthDataAnswersTheSerializedAuthData() {
    bard.invoke("getAuthData", "{}", "cb")
    val args = answer("cb")
    assertTrue(args, args.startsWith("null, "))
    val json = JSONObject(args.removePrefix("null, "))
    assertEquals("token", json.getString("token"))
    assertEquals("device", json.getString("deviceId"))
  }

  @Test
  fun closeWebviewRevokesAuth() {
    bard.invoke("closeWebview", "{}", "cb")
    assertTrue(closed)
    assertEquals("null, null", answer("cb"))
  }

  @Test
  fun canIUseKnowsRegisteredMethodsAndEvents() {
    bard.invoke("canIUse", """{"methodName":"getAuthData"}""", "a")
    assertEquals("null, true", answer("a"))
    scripts.clear()
    // canIUse also knows a name with the on. prefix, as well as plain method names.
    bard.invoke("canIUse", """{"methodName":"on.active"}""", "b")
    assertEquals("null, true", answer("b"))
    scripts.clear()
    bard.invoke("canIUse", """{"methodName":"purchase"}""", "c")
    assertEquals("null, false", answer("c"))
  }

  @Test
  fun unknownMethodAnswersAnError() {
    // The quote in the name still gives valid JSON.
    bard.invoke("purchase\"", "{}", "cb")
    // The answer parses as a JSON object with code -1 and a message that names the method.
    val error = JSONObject(answer("cb"))
    assertEquals(-1, error.getInt("code"))
    assertTrue(error.getString("message").contains("purchase\""))
  }

  @Test
  fun registeredListenerHearsLifecycleEvents() {
    bard.invoke("on.active", """{"listener":"onActive"}""", "cb")
    scripts.clear()
    // With a listener registered, onActive returns true and sends a script that calls it. After
    // off.active it returns false.
    assertTrue(bard.onActive())
    assertTrue(scripts.single().startsWith("(typeof onActive === 'function'"))
    bard.invoke("off.active", "{}", "cb")
    assertEquals(false, bard.onActive())
  }
}
