package com.liulishuo.supra.vocabulary

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cocos.lib.GameScript
import com.liulishuo.appconfig.core.AppConfig
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.game.GameActivity
import com.liulishuo.supra.provider.router.routeTo
import com.liulishuo.supra.testing.Screen
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import com.liulishuo.supra.vocabulary.brief.WordBriefDialog
import com.liulishuo.supra.vocabulary.detail.WordDetailActivity
import com.liulishuo.supra.web.WebViewActivity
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
import org.robolectric.annotation.GraphicsMode
import server.LoginArea
import server.StandInServer

/**
 * The word card as the game opens it (its script's showWordBrief, WordPickProvider.showWordPick): the stand-in dictionary's
 * phonetics and definitions, the VIP row for a user without the privilege, the not-found state,
 * and the detail page with its examples, whose words open their own card.
 */
@RunWith(RobolectricTestRunner::class)
class WordCardTest {

  /** The screen that opens the game, an activity of the app's own kind. */
  class Host : BaseActivity()

  private val app = ApplicationProvider.getApplicationContext<Application>()
  /**
   * Set by the GameScript listener; a fresh test instance resets it to false.
   */
  private var dismissed = false
  /**
   * Holds the game's controller so tearDown can close it; it stays null in tests that never call
   * pick().
   */
  private var game: ActivityController<GameActivity>? = null

  @Before
  fun setUp() {
    StandInServer.reset()
    // Only messages on the "word" callback id, the one pick() sends with, count as the card
    // answering the script.
    GameScript.setListener { id, _, _ -> if (id == "word") dismissed = true }
  }

  @After
  fun tearDown() {
    // Safe calls skip teardown when no game was started.
    game?.pause()?.stop()?.destroy()
  }

  /** A returning user's start (the launcher stores the privileges), then the game, whose script picks [word]. */
  private fun pick(word: String, privileged: Boolean = true): Pair<GameActivity, WordBriefDialog> {
    SignIn.asUser()
    SignIn.launch()
    // The launcher stores privileges asynchronously, so the game must not open before the expected
    // value lands.
    Wait.until { UserSession.allowsPrivilege(1) == privileged }
    val host = Robolectric.buildActivity(Host::class.java).setup().get()
    "/game/start?sceneType=1".routeTo(host)
    // Inside also, the local game is not yet in scope, so this assigns the property that tearDown
    // reads.
    val game = Robolectric.buildActivity(GameActivity::class.java, Wait.forValue { shadowOf(host).nextStartedActivity })
      .also { game = it }.setup().get()
    GameScript.send("showWordBrief", """{"x":120,"topY":900,"bottomY":940,"word":"$word"}""", "word")
    // The as? cast yields null until the dialog is attached, which lets Wait.forValue keep
    // polling.
    return game to Wait.forValue { game.supportFragmentManager.findFragmentByTag("WordBriefDialog") as? WordBriefDialog }
  }

  private fun WordBriefDialog.view(id: Int): View = requireView().findViewById(id)

  private fun lookups() = StandInServer.requests.filter { it.path.endsWith("/vocabulary/cambridge/lookup") }

  @Test
  fun pickedWordShowsItsCardAndDetail() {
    val (host, card) = pick("Apple")
    // The card shows "apple" even though the script asked for "Apple".
    Wait.forValue { (card.view(R.id.tv_word) as TextView).text.takeIf { it == "apple" } }
    // single() also asserts that exactly one lookup was made.
    assertEquals("true", lookups().single().query["briefOnly"])
    val texts = Screen.texts()
    assertTrue(texts.toString(), texts.containsAll(listOf("美 /ˈæp.əl/", "英 /ˈæp.əl/", "n. 苹果", "n. 苹果树")))
    // Two definitions at most.
    assertFalse(texts.contains("n. 大城市"))
    assertEquals(View.GONE, card.view(R.id.fl_vip).visibility)

    card.view(R.id.v_show_detail).performClick()
    val intent = Wait.forValue { shadowOf(host).nextStartedActivity }
    assertEquals(WordDetailActivity::class.java.name, intent.component?.className)
    val detail = Robolectric.buildActivity(WordDetailActivity::class.java, intent).setup().get()
    val list = detail.findViewById<RecyclerView>(R.id.rv_detail)
    // The detail list holds three items: the header, the examples' title, and the examples.
    Wait.forValue { list.adapter?.itemCount?.takeIf { it == 3 } }
    // A RecyclerView creates its rows only on layout, so the list is measured and laid out by hand
    // until its texts are visible to Screen.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 5000)
    val shown = Screen.texts()
    // The header with all definitions, the examples' title, and three of the four examples.
    assertTrue(shown.toString(), shown.containsAll(listOf("apple", "n. 大城市", "剑桥词典", "I run to the shop to buy an apple.", "He cut the apple in half.")))
    assertFalse(shown.contains("An apple a day keeps the doctor away."))
  }

  @Test
  fun theSoundsPlayTheirPronunciations() {
    val (_, card) = pick("apple")
    Wait.forValue { (card.view(R.id.tv_word) as TextView).text.takeIf { it == "apple" } }
    card.view(R.id.slav_uk_sound).performClick()
    Wait.until { StandInServer.requests.any { it.path.endsWith("/vocabulary/audio/apple-uk.wav") } }
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a phone, so a touch finds its word
  fun tappingAWordOfAnExampleOpensItsCard() {
    // The detail page opens straight from an intent, without the game or a sign-in.
    val detail = Robolectric.buildActivity(WordDetailActivity::class.java,
      android.content.Intent(app, WordDetailActivity::class.java).putExtra("extra.key.word", "apple")).setup().get()
    val list = detail.findViewById<RecyclerView>(R.id.rv_detail)
    Wait.forValue { list.adapter?.itemCount?.takeIf { it == 3 } }
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 5000)
    // Position 2 is the first example row, whose English sentence contains "run".
    val sentence = list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.tv_en)
    // The sentence on one line, as on a phone's screen.
    sentence.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    sentence.layout(0, 0, 1000, sentence.measuredHeight)
    // The x position is the left edge of the second character of "run", plus the padding, so the
    // touch lands inside the word.
    val x = sentence.layout.getPrimaryHorizontal(sentence.text.indexOf("run") + 1) + sentence.totalPaddingLeft
    // The y position is the middle of the first line, offset by the top padding.
    val y = (sentence.layout.getLineTop(0) + sentence.layout.getLineBottom(0)) / 2f + sentence.totalPaddingTop
    val time = SystemClock.uptimeMillis()
    // A down and an up at the same point, 50 ms apart, make a tap.
    sentence.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    sentence.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    // A condition that is already true idles the main looper once, so the tap's work runs.
    Wait.until { true }
    // The non-null cast fails the test if the tap opened no card.
    val card = detail.supportFragmentManager.findFragmentByTag("WordBriefDialog") as WordBriefDialog
    Wait.forValue { (card.view(R.id.tv_word) as TextView).text.takeIf { it == "run" } }
    assertTrue(Screen.texts().contains("v. 跑；奔跑"))
  }

  @Test
  fun userWithoutTheVocabularyPrivilegeSeesTheVipRow() {
    LoginArea.privileges[0].asJsonObject.addProperty("enabled", false)
    val (host, card) = pick("apple", privileged = false)
    Wait.forValue { card.view(R.id.fl_vip).takeIf { it.visibility == View.VISIBLE } }
    // Without the privilege, the card makes no dictionary lookup.
    assertTrue(lookups().isEmpty())

    // The purchase link is resolved from app config, so the click waits until "supra.purchase"
    // resolves.
    Wait.forValue { AppConfig.getCurrentRoots().resolve("supra.purchase", null) }
    card.view(R.id.tv_purchase).performClick()
    val intent = Wait.forValue { shadowOf(host).nextStartedActivity }
    assertEquals(WebViewActivity::class.java.name, intent.component?.className)
    assertTrue(intent.getStringExtra("url")!!.endsWith("/web/supra/purchase?paySource=2"))
    // Opening the purchase page also sends the card's answer back to the script on the "word"
    // callback.
    assertTrue(dismissed)
  }

  @Test
  fun unknownWordShowsNotFound() {
    val (_, card) = pick("qwertyuiop")
    Wait.forValue { card.view(R.id.tv_empty).takeIf { it.visibility == View.VISIBLE } }
    // The content area hides when the not-found state shows.
    assertEquals(View.GONE, card.view(R.id.cl_content).visibility)
  }
}
