package com.liulishuo.supra.center.crash

import android.os.Looper
import android.widget.TextView
import com.liulishuo.supra.LauncherActivity
import com.liulishuo.supra.R
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.cache.CacheDirManager
import com.liulishuo.supra.testing.FreshInstall
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** Crash handling, installed once the agreement is accepted: each crash is written to the crash log dir, four kept, and reported. */
@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {

  @Test
  fun aCrashIsLoggedToTheCrashDir_fourKept_andReported() {
    FreshInstall.storages()
    CenterConfig.isDebug = true // a debug build hands the crash on instead of killing the process
    Robolectric.buildActivity(LauncherActivity::class.java).setup()
    shadowOf(Looper.getMainLooper()).idle()
    ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.label1).performClick()
    shadowOf(Looper.getMainLooper()).idle()

    val dir = File(CacheDirManager.getCrashDirPath())
    dir.listFiles()?.forEach { it.delete() }
    val handler = Thread.getDefaultUncaughtExceptionHandler()!!
    for (i in 1..6) {
      handler.uncaughtException(Thread.currentThread(), IllegalStateException("crash $i"))
      // the newest crash log gets a later time than the others, whatever the file system's clock resolution
      dir.listFiles()!!.filter { it.lastModified() > 1_000_000 }.forEach { it.setLastModified(i * 1000L) }
      Thread.sleep(2) // the file names carry the millisecond
    }

    val logs = dir.listFiles()!!.sortedBy { it.lastModified() }
    assertEquals(4, logs.size)
    assertTrue(logs.last().readText().contains("IllegalStateException: crash 6"))
    assertTrue(logs.none { it.readText().contains("crash 1\n") || it.readText().contains("crash 2\n") })
    assertTrue(ShadowLog.getLogsForTag("CrashReport").any { it.throwable?.message == "crash 6" })
  }
}
