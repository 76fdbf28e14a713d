/*
 * Defines the SDK's reporting and lifecycle contract with a default body for every method, so an
 * implementation overrides only what it supports. Report, user, foreground/background, listener,
 * domain-error and strategy calls default to returning the Unit value noOp. isEnabled defaults to
 * true and startNetworkCheck defaults to false.
 */
package com.liulishuo.thanossdk.api

import android.content.Context
import com.liulishuo.thanossdk.callback.BooleanCallback
import com.liulishuo.thanossdk.model.PagePerformanceStrategy
import com.liulishuo.thanossdk.network.report.NetworkReportError
import okhttp3.OkHttpClient
import thanos.CommonProperty

interface ThanosApiCallback {

    /**
     * Empty by default, so an implementation that does not override this ignores the call.
     */
    fun initialize(context: Context, appId: String, deviceId: String, appSecret: String, userId: Long?, okHttpBuilder: OkHttpClient.Builder, isStaging:Boolean) {

    }

    /**
     * The five report methods share one signature. An omitted value becomes -1 and an omitted
     * label or extra becomes "unknown", but an explicit null is passed through as null.
     */
    fun reportCustomEvent(
        category: String?,
        action: String?,
        value: Int = -1,
        label: String? = "unknown",
        extra: String? = "unknown",
    ) = noOp

    fun reportNetworkEvent(
        category: String?,
        action: String?,
        value: Int = -1,
        label: String? = "unknown",
        extra: String? = "unknown",
    ) = noOp

    fun reportRequestEvent(
        category: String?,
        action: String?,
        value: Int = -1,
        label: String? = "unknown",
        extra: String? = "unknown",
    ) = noOp

    fun reportPageEvent(
        category: String?,
        action: String?,
        value: Int = -1,
        label: String? = "unknown",
        extra: String? = "unknown",
    ) = noOp

    fun reportResourceEvent(
        category: String?,
        action: String?,
        value: Int = -1,
        label: String? = "unknown",
        extra: String? = "unknown",
    ) = noOp

    fun setCommonPropertyProvider(callback: (CommonProperty) -> ByteArray) = noOp

    fun attachUser(context: Context, userId: Long?) = noOp

    fun applicationInForeground() = noOp

    fun applicationInBackground() = noOp

    fun addAppStateListener(applicationStateListener: BooleanCallback) = noOp

    /**
     * Returns true by default, even though no setup has happened.
     */
    fun isEnabled(): Boolean = true

    /**
     * By default returns false without invoking any of the three nullable callbacks.
     */
    fun startNetworkCheck(
        onCode: ((Int) -> Unit)?,
        onError: ((NetworkReportError) -> Unit)?,
        onDone: (() -> Unit)?,
    ): Boolean = false

    fun reportDomainError(domain: String, code: Int, originErrorDescription: String) = noOp

    fun setPerformanceStrategy(strategy: PagePerformanceStrategy) = noOp
}
