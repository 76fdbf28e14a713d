package com.liulishuo.russell

/**
 * which type of One tap has been authed
 */
sealed class OneTapAuth {
  /**
   * a geetest one tap result
   * that contains a notnull token
   */
  data class Geetest(
    val token: String,
    val processId: String,
    val authCode: String?
  ) : OneTapAuth()

  /**
   * a carrier one tap result (Aliyun number auth)
   */
  data class Ali(
    val token: String,
    val processId: String?,
    val carrier: String?
  ) : OneTapAuth()
}

/** A one-tap result, as the one-tap screen names it. */
typealias OneTapToken = OneTapAuth
