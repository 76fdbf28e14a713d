/*
 * The raw contract order reply, where either identifier may be null.
 */
package com.liulishuo.llspay.wechat

import androidx.annotation.Keep
import com.liulishuo.llspay.network.LLSPayResponse

@Keep
data class RawWechatPayingContractOrder(
  val orderId: String?,
  val orderNumber: String?) : LLSPayResponse()
