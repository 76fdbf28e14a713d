package com.liulishuo.supra

import android.content.Intent
import android.os.Looper
import com.liulishuo.supra.testing.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import java.io.File

/**
 * The start command (README): `mvn test -Dtest=StartApp`. It does the host's part and no more:
 * the server stand-in runs and the setting points the app at it, ARouter finds its routes on the
 * class path (RouteClassScan), Robolectric creates MainApplication from the manifest, and the
 * manifest's launcher activity is started. It prints the texts on screen and saves
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

  companion object {
    init {
      StandInServer.start()
    }
  }

  @Test
  fun start() {
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
      .addCategory(Intent.CATEGORY_LAUNCHER)
    val activityClass = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
    Robolectric.buildActivity(activityClass, launch).setup()
    shadowOf(Looper.getMainLooper()).idle()
    println("== Texts on screen ==")
    Screen.texts().forEach { println(it) }
    val png = File("target/start-screen.png")
    Screen.capture(png)
    println("== Screenshot: ${png.absolutePath} ==")
  }
}
