/*
 * Carries the order ID produced by a purchase as a JS result.
 */
package com.liulishuo.alix.model

internal data class PurchaseCallbackParamModel(val orderId: String) :
    JSResultModel()
