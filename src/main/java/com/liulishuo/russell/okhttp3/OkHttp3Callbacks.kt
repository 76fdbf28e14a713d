package com.liulishuo.russell.okhttp3

/** The OkHttp callbacks that the networks of this package enqueue their calls with. */
typealias OkHttp3ApiCallback = okhttp3.Callback
typealias OkHttp3ApiKtCallback = okhttp3.Callback
typealias OkHttp3ApiSecondCallback = okhttp3.Callback
typealias OkHttp3GsonAuthNetworkCallback = okhttp3.Callback
