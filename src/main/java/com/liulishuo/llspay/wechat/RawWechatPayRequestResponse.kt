/*
 * The raw pay request reply with every field nullable. @Keep stops shrinkers from removing or
 * renaming this class.
 */
package com.liulishuo.llspay.wechat

import androidx.annotation.Keep
import com.liulishuo.llspay.network.LLSPayResponse

@Keep
data class RawWechatPayRequestResponse(
  val appid: String?,
  val partnerid: Long?,
  val prepayid: String?,
  val `package`: String?,
  val timestamp: Long?,
  val noncestr: String?,
  val sign: String?
) : LLSPayResponse()
