/*
 * Carries a product identifier plus two string-to-string extra maps, compared by value.
 */
package com.liulishuo.llspay.wechat

import com.liulishuo.llspay.ProductIdentifier

data class WechatPayingContractOrderInput(
    val productIdentifier: ProductIdentifier,
    val businessExtra: Map<String, String>,
    val llspayExtra: Map<String, String>
)
