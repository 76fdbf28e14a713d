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

/** The one-tap results by the names the one-tap screen gives them. */
object OneTapToken {
  fun Ali(token: String, processId: String?, carrier: String?): OneTapAuth = OneTapAuth.Ali(token, processId, carrier)
}
