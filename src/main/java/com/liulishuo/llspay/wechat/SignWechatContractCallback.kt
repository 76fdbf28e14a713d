/*
 * Continues contract signing once the contract request answers. An error is passed straight to the
 * caller; otherwise a WechatPayConfig comes from createWechatConfig, or, if that throws, from the
 * response's "appid". The path is extended with "retrieveWechatAppId", an IWXAPI is built or
 * reused, and signContract runs with the response map. Each handle joins the shared disposables,
 * and SignWechatContractResultCallback gets the final result.
 */
package com.liulishuo.llspay.wechat

import android.content.Context
import com.liulishuo.llspay.PayConfigProvider.WechatPayConfig
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.attachPath
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right
import com.tencent.mm.opensdk.openapi.IWXAPI

internal class SignWechatContractCallback(
    val action: SignWechatContractAction,
    val context: Context,
    val input: WechatContractInput,
    val callback: (WithPath<Either<Throwable, WXPayResp>>) -> Unit,
    val disposables: Disposables
) :
    (WithPath<Either<Throwable, Map<String, *>>>) -> Unit {
    override fun invoke(resp: WithPath<Either<Throwable, Map<String, *>>>) {
        // A Left carries no response value, so this unchecked cast only retypes it; the error and
        // its path reach the caller unchanged.
        if (resp.value is Left) { callback(resp as WithPath<Either<Throwable, WXPayResp>>) } else {
            val session: Either<Throwable, WechatPayConfig> = try {
                Right(action.contractSupport.createWechatConfig(context))
            } catch (e: Throwable) {
                Left(e)
            }
            val config: Either<Throwable, WechatPayConfig> = try {
                Right(
                    when (session) {
                        // Without a session, fall back to the app id from the contract response
                        is Left -> WechatPayConfig(Left((resp.value as Right<Map<String, *>>).value["appid"].toString()))
                        is Right -> session.value
                    }
                )
            } catch (e: Throwable) {
                Left(e)
            }
            attachPath(
                config,
                resp.path + "retrieveWechatAppId"
            ).also {
                if (it.value is Left) { callback(it as WithPath<Either<Throwable, WXPayResp>>) } else {
                    (it.value as Right<WechatPayConfig>).run {
                        // The config holds either an app id (Left), which LLSPayWechat.apiFactory
                        // turns into an API, or a ready IWXAPI (Right).
                        val api: IWXAPI = when (val apiSource = value.api) {
                            is Left -> LLSPayWechat.apiFactory(context, apiSource.value)
                            is Right -> apiSource.value
                        }
                        // The handle joins the Disposables the action returned, so disposing that
                        // handle also stops signing.
                        disposables += with(LLSPayWechat) { action.contractSupport.signContract() }(
                            context,
                            api,
                            (resp.value as Right<Map<String, *>>).value,
                            SignWechatContractResultCallback(api, it, resp, callback)
                        )
                    }
                }
            }
        }
    }
}
