package com.liulishuo.russell.okhttp3

/**
 * Receiver of the OkHttp network builders (see crypto's withGson and newGsonNetwork).
 */
object OkHttpSupport
