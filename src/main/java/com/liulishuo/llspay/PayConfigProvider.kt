/*
 * Declares how callers supply payment configuration for a given Context. A QQ config carries a
 * callback scheme, and a WeChat config wraps either a String or an IWXAPI handle.
 */
package com.liulishuo.llspay

import android.content.Context
import com.liulishuo.llspay.internal.Either
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mobileqq.openpay.api.IOpenApi

interface PayConfigProvider {
  fun createWechatConfig(context: Context): WechatPayConfig {
    TODO()
  }

  fun getQqApi(context: Context): QqPayConfig

  // #wechat
  class WechatPayConfig(val api: Either<String, IWXAPI>)

  // #qq
  open class QqPayConfig(
    val callbackScheme: String
  ) {
    fun createApi(): Either<String, IOpenApi> {
      TODO()
    }
  }
}
