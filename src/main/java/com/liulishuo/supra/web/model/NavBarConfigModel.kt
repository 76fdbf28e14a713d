package com.liulishuo.supra.web.model

import androidx.annotation.Keep

/**
 * Native title 配置信息
 *
 */
@Keep
data class NavBarConfigModel(
    /**
     * 标题
     */
    var title: String? = null,

    /**
     * 是否添加分享按钮
     */
    var hasShareBtn: Boolean? = false,

    /**
     * 是否添加关闭按钮
     */
    var hasCloseBtn: Boolean? = false,

    /**
     * 是否物理关闭按钮，关闭时 页面销毁
     */
    var closeOnBack: Boolean? = false,

    /**
     * 工具栏关闭图标
     */
    var closeType: Int? = null,

    /**
     * 工具栏背景色 例如 #000000
     */
    var backgroundColor: String? = null,

    /**
     * 工具栏分割线颜色 例如 #000000
     */
    var separatorColor: String? = null,

    /**
     * 导航标题文字颜色 例如 #FFFFFF
     */
    var titleColor: String? = null,

    /**
     * 副标题
     */
    var subTitle: String? = null,

    /**
     * 副标题颜色 例如 #FF0000
     */
    var subtitleColor: String? = null
)
