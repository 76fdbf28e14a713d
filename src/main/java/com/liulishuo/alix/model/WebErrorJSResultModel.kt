/*
 * Reports an error message, with an error code that is 101 unless another is given.
 */
package com.liulishuo.alix.model

data class WebErrorJSResultModel(
        val errorMsg: String,
        val errorCode: Int = 101
) : JSResultModel()
