/*
 * Sealed base type extended by result models such as action, URL and order ID.
 */
package com.liulishuo.alix.model

sealed class JSResultModel
