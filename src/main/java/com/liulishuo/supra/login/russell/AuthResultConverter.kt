/*
 * Copies an AuthenticationResult field by field into RussellUserInfo with no conversion or checks,
 * so a field added on either side has to be mapped here by hand.
 */
package com.liulishuo.supra.login.russell

import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.supra.center.user.RussellUserInfo

/**
 * The login SDK's result as the session stores it.
 */
object AuthResultConverter {
  fun toUserInfo(result: AuthenticationResult): RussellUserInfo = RussellUserInfo(
      accessToken = result.accessToken,
      refreshToken = result.refreshToken,
      expiresAtSec = result.expiresAtSec,
      nick = result.nick,
      avatar = result.avatar,
      login = result.login,
      expiresInSec = result.expiresInSec,
      id = result.id,
      mobile = result.mobile,
      appId = result.appId,
      pwdExist = result.pwdExist,
      isNewRegister = result.isNewRegister
  )
}
