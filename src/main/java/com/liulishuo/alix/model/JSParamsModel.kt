/*
 * Sealed base type extended by parameter models such as form data and purchase.
 */
package com.liulishuo.alix.model

sealed class JSParamsModel
