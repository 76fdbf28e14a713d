/*
 * Holds the uid and access token that ActivityProcessor produces; either may be null.
 */
package com.liulishuo.russell.ui

data class HuaweiResult(val uid: String?,val accessToken: String?)
