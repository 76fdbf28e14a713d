/*
 * Renders the listed fields of a WebViewPagePerformance as text for logging, one labelled value
 * per line, each ending with a newline. The text is produced only when the dump is invoked, so
 * building the dump object costs nothing until the log actually needs it.
 */
package com.liulishuo.thanos.webview

import thanos.WebViewPagePerformance

internal class WebViewPerformanceDump(private val performance: WebViewPagePerformance) : (() -> String?) {
    override fun invoke(): String {
        // The string templates print a null field as "null". Values are read from the performance
        // object at the moment invoke runs.
        return "originalUrl = ${performance.originalUrl}\n" +
                "redirectUrl = ${performance.redirectUrl}\n" +
                "has_init = ${performance.has_init}\n" +
                "app_on_background：${performance.app_on_background} \n" +
                "init_timestamp_usec = ${performance.init_timestamp_usec}\n" +
                "init_finished_timestamp_usec = ${performance.init_finished_timestamp_usec}\n" +
                "navigation_request_timestamp_usec = ${performance.navigation_request_timestamp_usec}\n" +
                "content_arriving_main_frame_timestamp_usec = ${performance.content_arriving_main_frame_timestamp_usec}\n" +
                "navigation_complete_timestamp_usec = ${performance.navigation_complete_timestamp_usec}\n" +
                "is_finished_load = ${performance.is_finished_load}\n" +
                "error_code = ${performance.error_code}\n" +
                "error_description = ${performance.error_description}\n" +
                "network_state = ${performance.network_state}\n" +
                "network_operator = ${performance.network_operator}\n" +
                "radio_access_technology = ${performance.radio_access_technology}\n" +
                "webview_kernel_description = ${performance.webview_kernel_description}\n"
    }
}
