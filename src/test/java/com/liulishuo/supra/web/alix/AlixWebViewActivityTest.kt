/*
 * Drives the lesson container as its page would, and checks what the container does and what it
 * answers into the page. open() follows the route through AlixEntranceActivity into the container
 * and keeps its controller in container, which page(), waitUntil() and lastAnswer() all read.
 * page() calls the AndroidApi bridge with the callback name cb and then runs the main looper dry,
 * so an answer to a call that finishes at once can be read right after. waitUntil() copies each
 * new last-evaluated script into answers while it polls, so an answer that a later call overwrites
 * is still seen. lessonServerOnline() plays the lesson server's RTM peer and logs what it receives
 * in lessonServerGot. tearDown() ends the container, releases that peer and sets
 * RtcEngine.packetLossRate back to 0, so no test's state reaches the next.
 */
package com.liulishuo.supra.web.alix

import android.Manifest
import android.app.Activity
import android.app.Application
import android.hardware.Camera
import android.media.CamcorderProfile
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.liulishuo.lingoweb.JsBridge
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.provider.router.routeTo
import com.liulishuo.supra.scorer.Speech
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import io.agora.rtm.SendMessageOptions
import java.io.File
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import server.AlixArea
import server.RatingSocketServer
import server.StandInServer

/**
 * The live-lesson container as a page's navigate opens it (/alix/open?url=…), and the calls its
 * lesson page makes through the bridge. A WebView runs no script here, so the test makes the page's
 * calls and reads what the container answers into the page.
 */
@RunWith(RobolectricTestRunner::class)
class AlixWebViewActivityTest {

  private val app = ApplicationProvider.getApplicationContext<Application>()
  /**
   * A getter, so each read calls StandInServer.start() again and builds the URL from the base it
   * returns.
   */
  private val lessonUrl get() = "${StandInServer.start()}/alix/lesson"
  /**
   * Set only by open(); stays null in a test that opens nothing, and then waitUntil records no
   * answers and tearDown has nothing to end.
   */
  private var container: ActivityController<AlixWebViewActivity>? = null
  /**
   * Set only by lessonServerOnline(); tearDown releases it when a test brought it online.
   */
  private var lessonServer: RtmClient? = null
  /** What the lesson server received from the learner over RTM, in order. */
  private val lessonServerGot = mutableListOf<String>()
  /** What the container evaluated in the page, in order. */
  private val answers = mutableListOf<String>()

  @Before
  fun setUp() {
    // Every test runs signed in; getAuthData later answers with this session's user id and access
    // token.
    SignIn.asUser()
    // Recording and voice rating need the microphone, so every test gets it; only the camera test
    // also grants CAMERA.
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
  }

  @After
  fun tearDown() {
    // Walks the container through pause, stop and destroy in the order Android would, so its
    // recorder, camera and channel are shut down before the next test.
    container?.pause()?.stop()?.destroy()
    lessonServer?.release()
    // The packet loss rate is static and the glitch test sets it to 30, so it has to be cleared
    // here or later tests would start on a lossy call.
    RtcEngine.packetLossRate = 0
  }

  /** Waits while the looper's clock runs (the player's runs on it), noting each call into the page. */
  private fun waitUntil(clockStepMillis: Long = 20, condition: () -> Boolean) = Wait.until(clockStepMillis = clockStepMillis) {
    // Only the latest evaluated script can be read, so each poll checks whether it has changed.
    // Example: a run onRate(…), onRate(…), onRated(…) is caught one by one, but a script evaluated
    // and then overwritten between two polls is lost, and two identical scripts in a row are noted
    // once.
    container?.get()?.getWebView()?.let { shadowOf(it).lastEvaluatedJavascript }?.let {
      if (answers.lastOrNull() != it) answers += it
    }
    // The condition's result decides whether Wait.until goes on polling.
    condition()
  }

  /** The route, as a page's navigate takes it; gives the container that it opens. */
  private fun open(url: String): AlixWebViewActivity {
    // Any set-up activity works as the caller; the route only needs something to start the
    // entrance from.
    val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    "/alix/open?url=${Uri.encode(url)}".routeTo(from)
    // Polls because the route may start the entrance activity after routeTo returns.
    val entrance = Wait.forValue { shadowOf(from).nextStartedActivity }
    val opener = Robolectric.buildActivity(AlixEntranceActivity::class.java, entrance).setup().get()
    // The entrance only hands on: it must have finished by the end of setup, after starting the
    // container.
    assertTrue(opener.isFinishing)
    val started = shadowOf(opener).nextStartedActivity
    // Alix starts its container by its own class; the manifest hands that on to the app's container.
    val info = app.packageManager.resolveActivity(started, 0)!!.activityInfo
    // The intent names Alix's own class, so resolving it must land on a manifest alias whose
    // target is this app's container.
    assertEquals(AlixWebViewActivity::class.java.name, info.targetActivity)
    // Built from the started intent so the container sees the URL and extras the entrance passed;
    // kept in container for tearDown and the helpers.
    container = Robolectric.buildActivity(AlixWebViewActivity::class.java, started).setup()
    return container!!.get()
  }

  /** The page's call, as its script makes it: AndroidApi.invoke(method, params, callback). */
  private fun AlixWebViewActivity.page(method: String, params: String = "{}") {
    (shadowOf(getWebView()).getJavascriptInterface("AndroidApi") as JsBridge).invoke(method, params, "cb")
    // Runs what the bridge posted to the main thread, so the call's effect and any immediate
    // answer are in place when page() returns.
    shadowOf(Looper.getMainLooper()).idle()
  }

  /** Lets [millis] of real time pass while the looper's clock runs on five times as fast (the RTC stats). */
  private fun passes(millis: Long) = (System.currentTimeMillis() + millis).let { end -> waitUntil(100) { System.currentTimeMillis() > end } }

  /** The arguments of a call into the page, e.g. onRecorded(null,"/path",300). */
  private fun arguments(js: String) = JSONArray("[" + js.substringAfter('(').removeSuffix(")") + "]")

  /**
   * The newest script evaluated in the page, or null if none; throws when no container was opened.
   */
  private fun lastAnswer(): String? = shadowOf(container!!.get().getWebView()).lastEvaluatedJavascript

  /** The lesson server's side of RTM: it seats whoever asks to start a lesson in a channel of its own. */
  private fun lessonServerOnline(account: String) {
    // The peer logs in under its own RtmClient, so the learner's container and this server trade
    // messages through RTM as two clients.
    lessonServer = RtmClient.createInstance(app, "supra", object : RtmClientListener {
      override fun onConnectionStateChanged(state: Int, reason: Int) {}
      override fun onTokenExpired() {}
      override fun onPeersOnlineStatusChanged(peersStatus: MutableMap<String, Int>?) {}
      override fun onMessageReceived(message: RtmMessage, peerId: String) {
        // Every message is logged before parsing, so lessonServerGot.last() is the raw text the
        // learner sent.
        lessonServerGot += message.text
        val start = JSONObject(message.text)
        // Only start_lesson gets a reply; other actions are just logged, and a message that is not
        // JSON throws here.
        if (start.getString("action") == "start_lesson") {
          // The channel name comes from lesson_id. Example: lesson_id 42 gives join_channel with
          // channel_id lesson-42.
          val seat = """{"action":"join_channel","channel_id":"lesson-${start.getLong("lesson_id")}"}"""
          lessonServer!!.sendMessageToPeer(peerId, lessonServer!!.createMessage(seat), SendMessageOptions(), null)
        }
      }
    })
    // Logs in with no token under the given account, which the page later sees as the uid in
    // onLessonStarted.
    lessonServer!!.login(null, account, null)
  }

  /** The page starts lesson 42; the lesson server seats the learner in channel lesson-42. */
  private fun startLesson(lesson: AlixWebViewActivity) {
    // Lesson 42 goes out as start_lesson; the reply seats the learner in lesson-42, and the
    // container answers onLessonStarted once it has joined.
    lesson.page("startLesson", """{"lessonId":"42","appId":"7","payload":"unit-3","complete":"onLessonStarted"}""")
    waitUntil { lastAnswer()?.startsWith("onLessonStarted") == true }
  }

  @Test
  fun aLessonStartsOverRtmAndTheJoinedChannelAnswersThePage() {
    lessonServerOnline("lesson-server-supra")
    val lesson = open(lessonUrl)
    // The entrance page is fetched ahead; the page loads when the fetch isn't taken in a second.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    assertEquals(lessonUrl, shadowOf(lesson.getWebView()).lastLoadedUrl)
    // Either environment's RTC config path is accepted, since the test does not fix which one the
    // build uses.
    assertTrue(StandInServer.requests.any { it.path == "/alix_network/development/rtc" || it.path == "/alix_network/production/rtc" })

    startLesson(lesson)

    // The uid is the account the peer logged in with, and the channel is the one from its
    // join_channel reply.
    assertEquals("""onLessonStarted(null,"{\"uid\":\"lesson-server-supra\",\"channelId\":\"lesson-42\"}")""", lastAnswer())
    // first() throws if the container never asked for the signal-server account.
    val account = StandInServer.requests.first { it.path == "/agora/signal_server_account" }
    assertEquals("supra", account.query["appId"])
  }

  @Test
  fun aRecordingStoppedByThePageAnswersItsFileWhichPlaysBack() {
    Speech().intoMicrophone()
    val lesson = open(lessonUrl)
    lesson.page("startRecord", """{"complete":"onRecorded"}""")
    // Real time passes so the recorder captures audio; the answer's duration must then be above 0.
    Thread.sleep(300)
    lesson.page("stopRecord")
    waitUntil { lastAnswer()?.startsWith("onRecorded") == true }

    // Parses onRecorded(null,"/path",300) into [null, "/path", 300]: no error, file path,
    // duration.
    val answer = arguments(lastAnswer()!!)
    assertTrue(answer.isNull(0))
    assertTrue(File(answer.getString(1)).length() > 44)
    assertTrue(answer.getInt(2) > 0)

    // An empty path plays the last recording back.
    lesson.page("playLocalVoice", """{"filePath":"","complete":"onPlayed"}""")
    waitUntil { lastAnswer()?.startsWith("onPlayed") == true }
    assertEquals("onPlayed(null)", lastAnswer())
  }

  @Test
  fun theCameraOpensWhereThePageAsksAndCloses() {
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    // A back-facing camera 0 and a 480p profile give the container a camera it can open under
    // Robolectric.
    ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
    ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P,
      ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_480P, 2, 2, 2_000_000, 30, 720, 480, 3, 96_000, 44_100, 1))
    val lesson = open(lessonUrl)
    lesson.page("openCamera", """{"left":10,"top":20,"width":120,"height":160,"complete":"onCamera"}""")
    waitUntil { lastAnswer()?.startsWith("onCamera") == true }
    assertEquals("onCamera(null)", lastAnswer())
    val camera = lesson.findViewById<View>(com.liulishuo.alix.R.id.web_view_cameraView)
    assertEquals(View.VISIBLE, camera.visibility)
    // The page's width is in dp: 120 becomes 120 × density pixels, e.g. 240 at density 2, within
    // one pixel.
    assertEquals(lesson.resources.displayMetrics.density * 120, camera.layoutParams.width.toFloat(), 1f)

    lesson.page("closeCamera")
    // No wait is needed: page() has already drained the looper, so the view is hidden by now.
    assertEquals(View.GONE, camera.visibility)
  }

  @Test
  fun thePageIsToldTheSignedInUserAndMayCloseTheContainer() {
    val lesson = open(lessonUrl)
    lesson.page("getAuthData")
    // The auth object is the second argument, after the null error.
    val auth = arguments(lastAnswer()!!).getJSONObject(1)
    assertEquals("learner", auth.getString("userId"))
    assertEquals(UserSession.getAccessToken(), auth.getString("token"))
    lesson.page("closeWebview")
    assertTrue(lesson.isFinishing)
  }

  @Test
  fun aPurchaseThatIsNotPaidAnswersThePageWithError618() {
    val lesson = open(lessonUrl)
    lesson.page("purchase", """{"upc":"supra_vip_month","success":"onPaid"}""")
    // The pay screen (the pay issue's) comes back without paying.
    lesson.supportFragmentManager.findFragmentByTag("OnActivityResultHelper")!!
      .onActivityResult(1000, Activity.RESULT_CANCELED, null)
    shadowOf(Looper.getMainLooper()).idle()
    // An unpaid purchase answers through the success callback, with the error object as its only
    // argument.
    assertEquals("""onPaid({"errorMsg":"Pay Failed","errorCode":618})""", lastAnswer())
  }

  @Test
  fun theFormPostsWithBasicAuthAsJsonFields() {
    val lesson = open(lessonUrl)
    // The form-encoded data is posted as JSON fields under basic auth: lesson=42&score=90 arrives
    // as {"lesson":"42","score":"90"} from user 1001.
    lesson.page("postFormData", """{"url":"${StandInServer.start()}/lesson/forms","data":"lesson=42&score=90","username":"1001","password":"token-1"}""")
    waitUntil { AlixArea.forms.isNotEmpty() }
    // single() also checks that the form was posted exactly once.
    val (user, fields) = AlixArea.forms.single()
    assertEquals("1001", user)
    assertEquals("""{"lesson":"42","score":"90"}""", fields.toString())
  }

  @Test
  fun aFormWithoutAUserNamePostsAnEmptyUser() {
    val lesson = open(lessonUrl)
    lesson.page("postFormData", """{"url":"${StandInServer.start()}/lesson/forms","data":"lesson=42","password":"token-1"}""")
    waitUntil { AlixArea.forms.isNotEmpty() }
    // With no username in the params, the basic-auth user arrives as an empty string.
    assertEquals("", AlixArea.forms.single().first)
  }

  @Test
  fun voiceRatingAnswersEachSegmentThroughRateAndTheFileThroughComplete() {
    Speech(silentMs = 200, toneMs = 1500).intoMicrophone()
    val lesson = open(lessonUrl)
    lesson.page("startVoiceRate", """{"socket":"${RatingSocketServer.start()}","meta":{"text":"hello"},"rate":"onRate","complete":"onRated","error":"onRateError"}""")
    // Searches answers rather than the last answer, since later rate calls or the completion may
    // overwrite the first onRate before the check.
    waitUntil { answers.any { it.startsWith("onRate(") } }
    // The first segment is number 0 and covers 1000 ms of the 1700 ms of speech fed in.
    assertTrue(answers.first { it.startsWith("onRate(") }.startsWith("""onRate(null,{"segment":0,"durationMillis":1000,"""))

    lesson.page("stopVoiceRate")
    waitUntil { lastAnswer()?.startsWith("onRated(") == true }
    val complete = arguments(lastAnswer()!!).getJSONObject(1)
    // The completion reports an mp3 file that exists on disk and a positive duration.
    assertTrue(complete.getString("filePath").endsWith(".mp3"))
    assertTrue(File(complete.getString("filePath")).exists())
    assertTrue(complete.getLong("duration") > 0)
  }

  @Test
  fun inALessonThePageTradesActionsWithTheServerHearsOfGlitchesWhileItListensAndStopLessonLeavesTheChannel() {
    lessonServerOnline("lesson-server-supra")
    val lesson = open(lessonUrl)
    startLesson(lesson)
    lesson.page("receiveAction", """{"listener":"onAction"}""")
    // The action's data is a JSON string inside the params; the peer must receive exactly that
    // text.
    lesson.page("sendAction", """{"data":"{\"action\":\"answer\",\"choice\":2}","success":"onSent"}""")
    waitUntil { lastAnswer()?.startsWith("onSent") == true }
    assertEquals("onSent(null)", lastAnswer())
    assertEquals("""{"action":"answer","choice":2}""", lessonServerGot.last())

    val next = """{"action":"next_question","question":3}"""
    // The learner's RTM account is the signed-in login, so the peer can reach the container by
    // sending to it.
    lessonServer!!.sendMessageToPeer(UserSession.getLogin(), lessonServer!!.createMessage(next), SendMessageOptions(), null)
    waitUntil { lastAnswer()?.startsWith("onAction") == true }
    // The second argument is the received message as a JSON string; its action must be the one
    // sent.
    assertEquals(next, JSONObject(arguments(lastAnswer()!!).getString(1)).getString("action"))

    // The page hears of glitches every two seconds at most; it listens once the container has
    // settled, and a sound call reports none.
    passes(2500)
    // With loss at 0, the 2.5 s after listening starts must bring no onGlitch, which covers one
    // full two-second report interval.
    lesson.page("on.networkGlitch", """{"listener":"onGlitch"}""")
    passes(2500)
    assertFalse(answers.any { it.startsWith("onGlitch") })
    // 30 percent loss makes the call lossy; the next stats report should reach the page as
    // onGlitch.
    RtcEngine.packetLossRate = 30
    waitUntil(clockStepMillis = 100) { answers.any { it.startsWith("onGlitch") } }
    // Once the page stops listening, the lossy call goes on without telling it.
    lesson.page("off.networkGlitch", "{}")
    passes(2500)
    // The off call's own answer, cb(null,null), stays last through 2.5 s of loss, so no onGlitch
    // came after it.
    assertEquals("cb(null,null)", lastAnswer())

    val engine = RtcEngine.create(app, "supra", object : IRtcEngineEventHandler() {})
    // The engine reports connected while the learner is in lesson-42, and stopLesson must leave it
    // disconnected.
    assertEquals(Constants.CONNECTION_STATE_CONNECTED, engine.connectionState)
    lesson.page("stopLesson", """{"channelId":"lesson-42"}""")
    assertEquals(Constants.CONNECTION_STATE_DISCONNECTED, engine.connectionState)
  }

  @Test
  fun aLinkFromThePageOpensInTheAppsWebViewAndThePagesEventsAreTracked() {
    val lesson = open(lessonUrl)
    lesson.page("openWebview", """{"url":"$lessonUrl?part=2"}""")
    val web = Wait.forValue { shadowOf(lesson).nextStartedActivity }
    // openWebview hands the link to the app's own WebViewActivity, with the URL in the url extra.
    assertEquals(com.liulishuo.supra.web.WebViewActivity::class.java.name, web.component!!.className)
    assertEquals("$lessonUrl?part=2", web.getStringExtra("url"))

    lesson.page("doAction", """{"event_def_id":"alix_hint_click","lesson":"42"}""")
    lesson.page("doPage", """{"event_def_id":"alix_page_view","page":3}""")
    // Keyed by event name; if a name were queued twice, only its last properties would be kept.
    val tracked = SensorsDataAPI.sharedInstance().queuedEvents().associate { it.getString("event") to it.getJSONObject("properties") }
    assertEquals("42", tracked.getValue("alix_hint_click").getString("lesson"))
    assertEquals("3", tracked.getValue("alix_page_view").getString("page"))
  }

  @Test
  fun whileThePageListensForCloseBackIsReportedToItAndClosesOnceItStops() {
    val lesson = open(lessonUrl)
    lesson.page("onClose", """{"listener":"onClosing"}""")
    lesson.onBackPressed()
    shadowOf(Looper.getMainLooper()).idle()
    // While the page listens, back is reported to it as onClosing(null) and the container stays
    // open.
    assertEquals("onClosing(null)", lastAnswer())
    assertFalse(lesson.isFinishing)

    lesson.page("offClose")
    lesson.onBackPressed()
    // After offClose, back finishes the container as usual.
    assertTrue(lesson.isFinishing)
  }

  @Test
  fun thePageLearnsTheStatusBarHeightHidesTheSystemBarsAndKeepsTheScreenOn() {
    val lesson = open(lessonUrl)
    lesson.page("getStatusBarHeight")
    assertEquals("""cb(null,{"statusBarHeight":24})""", lastAnswer())
    val decor = lesson.window.decorView
    lesson.page("toggleStatusBar", """{"hidden":true}""")
    // Masks out just the two bars' flags, so other UI flags on the decor view do not affect the
    // check.
    assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
      decor.systemUiVisibility and (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION))
    lesson.page("toggleStatusBar", """{"hidden":false}""")
    assertEquals(0, decor.systemUiVisibility and (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION))

    lesson.page("keepScreenOn")
    // Keeping the screen on is a window flag; keepScreenOff must clear it again.
    assertTrue(lesson.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    lesson.page("keepScreenOff")
    assertEquals(0, lesson.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }
}
