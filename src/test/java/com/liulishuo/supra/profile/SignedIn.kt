package com.liulishuo.supra.profile

import android.content.Context
import android.os.Looper
import android.text.Spanned
import com.liulishuo.glue.manager.PluginManager
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.user.Premium
import com.liulishuo.supra.center.user.RussellUserInfo
import com.liulishuo.supra.center.user.UserImage
import com.liulishuo.supra.center.user.UserProfile
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.provider.user.UserProfileProvider
import io.reactivex.Single
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user for the Mine tab's tests. The login plugin (issue 4, the user's profile, the
 * auth log and the login page) is not in the build yet: until it is, this stands in for its
 * UserProfileProvider and notes what the tab and the settings ask of it.
 */
object SignedIn {
  val profile = UserProfile("10086", UserImage(1, "", "", null, null), "Lily", 2, 1, 1, Premium("年度会员", true, 1798718400L))
  var profileError: Throwable? = null
  var loginLaunched = 0
  const val SIGN_LOG = "上次登录 2026/12/16 09:30:00 设备 Pixel"

  fun start() {
    profileError = null
    loginLaunched = 0
    UserSession.setRussellUserInfo(
      RussellUserInfo("token", "refresh", null, "Lily", null, "10086", 7200, "u1", "13800000000", "supra", true, false)
    )
    @Suppress("UNCHECKED_CAST")
    val apis = PluginManager::class.java.getDeclaredField("apis").apply { isAccessible = true }.get(PluginManager) as MutableMap<Class<*>, Any>
    apis[UserProfileProvider::class.java] = object : UserProfileProvider {
      override fun decorateText(context: Context, input: Spanned) = input
      override fun loadAuthToken(context: Context) = Single.just(SIGN_LOG)
      override fun launchLogin(context: Context) { loginLaunched++ }
      override fun showProfile(activity: BaseActivity) {}
      override fun refreshProfile() {}
      override fun fetchUserProfile(): Single<UserProfile> = profileError?.let { Single.error(it) } ?: Single.just(profile)
    }
  }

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
