/*
 * Error that holds the result text of a failed paying-contract check.
 */
package com.liulishuo.llspay.wechat

data class WechatPayingContractCheckFailed(
    val result: String?
) : Exception("Wechat paying contract check failed: result = $result")
