/*
 * Builds what the web layer gets from the app: `BardAuthData` with the session token and app and
 * device ids, and URLs with channel, app version and user id params added. `authorizeUrl` adds
 * those params only when `checkWhitelistedHost` reports that the URL's host matches a listed host
 * or one of its subdomains.
 */
package com.liulishuo.supra.web.bard

import android.net.Uri

import com.liulishuo.lingoweb.BardAuthData
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.extension.UserAgent
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.center.util.DeviceInfo

object BardAuthUtil {

    private val hosts =
        arrayOf("mainsite.example", "appdomain.example", "cdndomain.example", "topicdomain.example")

    @JvmStatic
    fun String.appendCommonParams(): String {
        val appVersion = UserAgent.formatVersion(DeviceInfo.getAppVersion())
        // Params are appended in the order channel, appVersion, userId; userId is empty when
        // `getLogin` returns null.
        return UserAgent.appendParam(this, "channel=${CenterConfig.getChannel(AppContext.application)}")
            .let { UserAgent.appendParam(it, "appVersion=$appVersion") }
            .let { UserAgent.appendParam(it, "userId=${UserSession.getLogin().orEmpty()}") }
    }

    @JvmStatic
    fun buildAuthData() = BardAuthData(
        token = UserSession.getAccessToken().orEmpty(),
        appId = CenterConfig.projectName,
        deviceId = DeviceInfo.getDeviceId(),
        sDeviceId = DeviceInfo.sDeviceId
    )

    /** The url to load: with the common params when its host is one of ours, else as given. */
    @JvmStatic
    fun authorizeUrl(url: String): String? {
        var authorized = url
        // The callback runs synchronously before the return, so `authorized` is already updated
        // when returned.
        checkWhitelistedHost(url) { inList -> if (inList) authorized = url.appendCommonParams() }
        return authorized
    }

    fun checkWhitelistedHost(url: String, callback: (Boolean) -> Unit) {
        val inList =
            hosts.map {
                runCatching {
                    // The dot prefix means "a.mainsite.example" matches but "xmainsite.example"
                    // does not; a null host or a parse exception yields null, which counts as not
                    // listed.
                    Uri.parse(url)?.host?.let { host -> host == it || host.endsWith(".$it") }
                }.getOrNull()
            }
                .find { it == true } == true
        callback(inList)
    }
}
