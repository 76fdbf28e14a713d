package com.liulishuo.supra.web.widget

/**
 * Each constant pairs an icon colour with either closing the page or going back.
 */
enum class CloseType {
  DARK_CLOSE, // 黑色，关闭
  LIGHT_CLOSE, // 白色，关闭
  DARK_BACK, // 黑色，返回
  LIGHT_BACK // 白色，返回
}
