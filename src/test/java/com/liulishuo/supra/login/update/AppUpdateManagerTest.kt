/*
 * Tests the update check that Home runs after sign-in, and UpdateService's download. UpdateArea's
 * release decides whether a newer version is offered, and the dialog's button starts the service.
 * The service downloads the APK and checks its MD5 against the one in its intent, then either
 * opens the installer or deletes the file. Each test resets StandInServer and storages. Services
 * and activities are started by hand from the intents the app queued.
 */
package com.liulishuo.supra.login.update

import android.content.Intent
import android.view.View
import com.liulishuo.supra.R
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.util.MD5Util
import com.liulishuo.supra.testing.FreshInstall
import com.liulishuo.supra.testing.Screen
import com.liulishuo.supra.testing.SignIn
import com.liulishuo.supra.testing.Wait
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import server.UpdateArea
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppUpdateManagerTest {

  private val app get() = RuntimeEnvironment.getApplication()

  @Before
  fun setUp() {
    StandInServer.reset()
    FreshInstall.storages()
  }

  /** Signed in, the app started and followed to Home, which checks for an update. */
  private fun openHome() = SignIn.home()

  /**
   * Finds the update dialog among all the dialogs shown by looking for its title view, and gives
   * null when none was shown.
   */
  private fun updateDialog() = ShadowDialog.getShownDialogs().firstOrNull { it.findViewById<View>(R.id.tv_update_title) != null }

  /**
   * Matches on the end of the path, so the request counts whatever prefix the API puts before it.
   */
  private fun versionChecked() = StandInServer.requests.any { it.path.endsWith("/app/version/android") }

  @Test
  fun newerVersionShowsTheDialogAndItsApkIsDownloadedAndInstalled() {
    // These properties make UpdateArea's release a newer version with its own name and notes, so
    // Home offers it.
    UpdateArea.release.addProperty("versionCode", 2)
    UpdateArea.release.addProperty("version", "1.1.0")
    UpdateArea.release.addProperty("changes", "更快的地图")
    openHome()

    val dialog = Wait.forValue { updateDialog()?.takeIf { it.isShowing } }
    assertTrue(Screen.texts().containsAll(listOf("发现新版本 1.1.0", "更快的地图")))
    dialog.findViewById<View>(R.id.btn_update_now).performClick()
    // The dialog has to close as soon as the download is started.
    assertFalse(dialog.isShowing)

    val start = shadowOf(app).nextStartedService
    assertEquals(UpdateService::class.java.name, start.component!!.className)
    // The service is started by hand, with no flags and start id 1.
    Robolectric.buildService(UpdateService::class.java, start).create().startCommand(0, 1)
    val install = Wait.forValue { shadowOf(app).nextStartedActivity }
    assertEquals(Intent.ACTION_VIEW, install.action)
    assertEquals("application/vnd.android.package-archive", install.type)
    assertEquals("com.liulishuo.supra.update.fileprovider", install.data!!.authority)
    assertTrue(install.data!!.path!!.endsWith("supra-1.1.0.apk"))
    // The APK is looked up under the app's external Download directory, and its MD5 must match the
    // one the service was given.
    val apk = File(app.getExternalFilesDir("Download"), "download_apk/supra-1.1.0.apk")
    assertEquals(start.getStringExtra("extra.app.md5"), MD5Util.fileToMD5(apk.path))
  }

  @Test
  fun sameVersionShowsNoDialog() {
    openHome()
    Wait.until { versionChecked() }
    // The answer reaches the main thread after the request; give it time to arrive.
    val end = System.currentTimeMillis() + 1_000
    Wait.until { System.currentTimeMillis() > end }
    assertNull(updateDialog())
  }

  @Test
  fun apkWithAWrongMd5IsDeletedAndNotInstalled() {
    // Asks the update API directly for the release, so the service gets the real version and URL
    // without Home.
    val info = NetApi.createProjectService(UpdateApi::class.java).getLatestVersion().blockingGet()
    val intent = Intent(app, UpdateService::class.java)
      .putExtra("extra.app.version", info.version)
      .putExtra("extra.app.url", info.url)
      .putExtra("extra.app.md5", "0".repeat(32))
    // The file downloads with an MD5 that differs from the one given, so the service has to reject
    // it.
    Robolectric.buildService(UpdateService::class.java, intent).create().startCommand(0, 1)

    assertEquals(app.getString(R.string.login_download_failed), Wait.forValue { ShadowToast.getTextOfLatestToast() })
    // No installer is started, and the file for that version is gone.
    assertNull(shadowOf(app).nextStartedActivity)
    assertFalse(File(app.getExternalFilesDir("Download"), "download_apk/supra-${info.version}.apk").exists())
  }
}
