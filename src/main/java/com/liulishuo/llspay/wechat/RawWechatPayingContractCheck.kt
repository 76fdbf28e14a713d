/*
 * The raw contract check reply, which holds a single nullable result string.
 */
package com.liulishuo.llspay.wechat

import androidx.annotation.Keep
import com.liulishuo.llspay.network.LLSPayResponse

@Keep
data class RawWechatPayingContractCheck(
    val result: String?
) : LLSPayResponse()
