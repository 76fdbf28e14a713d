package com.liulishuo.supra.login.russell

/**
 * Which login screen RussellActivity opens, carried in its "ol.russell.extra.TYPE" extra.
 */
enum class TYPE {
  PHONE_LOGIN,
  BIND_MOBILE,
  ONE_TAP
}
