/*
 * Settings screen: onCreate fills the cache-size and account rows from CacheDirManager and
 * UserSession, and each onClick handler either opens another screen, starts a check or asks for
 * confirmation in a BaseAlertDialog before acting. Most handlers first send a "SetPageClick" event
 * carrying the clicked row's label. viewBinding is the only shared state, and clearCache writes to
 * it after a confirmed clear.
 */
package com.liulishuo.supra.profile.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.liulishuo.glue.manager.PluginManager
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.cache.CacheDirManager
import com.liulishuo.supra.center.extension.formatSize
import com.liulishuo.supra.center.extension.showToast
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.center.viewbinding.viewBindingActivity
import com.liulishuo.supra.profile.R
import com.liulishuo.supra.profile.databinding.ProfileActivitySettingBinding
import com.liulishuo.supra.provider.account.AccountProvider
import com.liulishuo.supra.provider.pay.PayProvider
import com.liulishuo.supra.provider.user.UserProfileProvider
import com.liulishuo.supra.ui.dialog.BaseAlertDialog
import com.liulishuo.thanossdk.api.apiListener

class SettingActivity : BaseActivity() {

    /**
     * Every use of viewBinding in this class happens after setContentView in onCreate has set the
     * layout it binds.
     */
    private val viewBinding : ProfileActivitySettingBinding by viewBindingActivity(ProfileActivitySettingBinding::bind)

    /**
     * 清除缓存
     */
    private fun clearCache() {
        CacheDirManager.clearCache()
        // Writes a fixed zero label instead of measuring again with getCacheSize as onCreate does,
        // so the row reads empty right after the clear.
        viewBinding.clearCacheView.setSummary("0.0KB")
        showToast(R.string.profile_setting_clear_cache_successfully)
    }

    private fun reportPageClick(v: View) {
        // Looks for a tv_name child inside the clicked row; if there is none, title is null and
        // the event is still sent with a null icon_name.
        val tvName = v.findViewById<TextView>(R.id.tv_name)
        val title = tvName?.text
        SensorsAnalytics.trackEventWithPairs("SetPageClick", "icon_name" to title)
    }

    /**
     * 关于
     */
    fun onClickAbout(v: View) {
        reportPageClick(v)
        val intent = Intent(this, AboutActivity::class.java)
        startActivity(intent)
    }

    /**
     * 帐号
     */
    fun onClickAccount(v: View) {
        val intent = Intent(this, AccountActivity::class.java)
        startActivity(intent)
    }

    /**
     * 网络检查
     */
    fun onClickCheckNetwork(v: View) {
        reportPageClick(v)
        // The check is started before the dialog opens, and the dialog offers only the OK button
        // text, so it only informs the user and has no listener.
        apiListener.startNetworkCheck(null, null, null)
        BaseAlertDialog.create(this)
            .setExtraText(R.string.profile_setting_net_check_title)
            .setContentText(R.string.profile_setting_net_check_content)
            .setPositiveButtonText(R.string.ui_ok)
            .setNegativeButtonText(null)
            .show()
    }

    /**
     * 清除缓存
     */
    fun onClickClearCache(v: View) {
        reportPageClick(v)
        // clearCache runs only from the positive listener, so nothing is deleted unless the user
        // confirms.
        BaseAlertDialog.create(this)
            .setExtraText(R.string.profile_setting_clear_cache_title)
            .setContentText(R.string.profile_setting_clear_cache_content)
            .setPositiveListener {
                clearCache()
            }
            .show()
    }

    /**
     * 投诉
     */
    fun onClickComplaint(v: View) {
        reportPageClick(v)
        val intent = Intent(this, ComplaintActivity::class.java)
        startActivity(intent)
    }

    /**
     * 联系我们
     */
    fun onClickConnectUs(v: View) {
        reportPageClick(v)
        val intent = Intent(this, ConnectActivity::class.java)
        startActivity(intent)
    }

    /**
     * 退出登录
     */
    fun onClickLogout(v: View) {
        // Unlike reportPageClick, the label is read from the clicked view itself; if v is not a
        // TextView, icon_name is sent as null.
        val iconName = (v as? TextView)?.text
        SensorsAnalytics.trackEventWithPairs("SetPageClick", "icon_name" to iconName)
        BaseAlertDialog.create(this)
            .setExtraText(R.string.profile_setting_quit_title)
            .setContentText(R.string.profile_setting_quit_content)
            .setNegativeButtonText(R.string.ui_cancel)
            .setPositiveButtonTextColor(getColor(R.color.ui_font_red))
            .setPositiveButtonText(R.string.profile_setting_quit)
            .setPositiveListener {
                // Order matters: the event is tracked, the account is logged out, and only then is
                // the login screen launched from this activity.
                SensorsAnalytics.trackEvent("LogoutClick")
                PluginManager.safeGet(AccountProvider::class.java).logout()
                PluginManager.safeGet(UserProfileProvider::class.java).launchLogin(this)
            }
            .show()
    }

    fun onClickOrderCenter(v: View) {
        // No analytics event is sent here; the whole flow is handed to PayProvider.prepare with
        // this activity.
        PluginManager.safeGet(PayProvider::class.java).prepare(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_activity_setting)
        // The size is measured once at creation, so the summary changes later only through
        // clearCache.
        val cacheSize = CacheDirManager.getCacheSize()
        viewBinding.clearCacheView.setSummary(cacheSize.formatSize())
        // The account row shows the login from UserSession formatted into the
        // profile_setting_user_id string.
        viewBinding.accountView.setSummary(getString(R.string.profile_setting_user_id, UserSession.getLogin()))
        viewBinding.titleView.setBackClickListener { finish() }
    }

}
