/*
 * Turns the raw object from QQ login completion into a QQAuthResp, returning a Left instead of
 * throwing on any failure.
 */
package com.liulishuo.russell.qq

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import org.json.JSONObject

object QQResponseParser {

  fun parseAuthResponse(o: Any?): Either<Throwable, QQAuthResp> {
    return try {
      if (o is JSONObject) {
        // getString throws when a key is missing. Blank values become null and are rejected below,
        // so all three keys present but openid blank gives a Left of QQMalformedResponseException.
        val accessToken = o.getString("access_token").let { if (it.isBlank()) null else it }
        val expiresIn = o.getString("expires_in").let { if (it.isBlank()) null else it }
        val openId = o.getString("openid").let { if (it.isBlank()) null else it }

        if (accessToken != null && expiresIn != null && openId != null) {
          Right(QQAuthResp(accessToken, openId, expiresIn))
        } else {
          throw QQMalformedResponseException(o)
        }
      } else {
        throw QQMalformedResponseException(o)
      }
    } catch (t: Throwable) {
      Left(t)
    }
  }
}
