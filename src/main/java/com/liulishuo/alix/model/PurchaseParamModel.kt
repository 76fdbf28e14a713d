/*
 * Holds an optional upc and package id, plus a required success value.
 */
package com.liulishuo.alix.model

internal data class PurchaseParamModel(
    val upc: String?,
    val packageId: Int?,
    val success: String
) :
    JSParamsModel()
