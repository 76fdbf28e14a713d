package com.liulishuo.russell.api.predef

/**
 * The app ids and scopes the predefined third-party logins read. Each is null until the host
 * gives it (a PredefStorage overrides `constants`); a flow that needs a missing one fails with
 * "Unable to load ...".
 */
data class PredefConstants(
    val wechat: Wechat = Wechat(),
    val qq: QQ = QQ(),
    val weibo: Weibo = Weibo(),
    val huawei: Huawei = Huawei()
) {
    data class Wechat(
        val appId: String? = null,
        val checkSignature: Boolean = false,
        val scope: String? = null,
        val state: String? = null
    )

    data class QQ(val appId: String? = null, val scope: String? = null)

    data class Huawei(val appId: String? = null)

    data class Weibo(val appId: String? = null, val scope: String? = null, val redirectUrl: String? = null)
}
