/*
 * Declares an empty sealed base type that holds no data of its own.
 */
package com.liulishuo.alix.model

sealed class ActionModel
