/*
 * Answers whether the device's active network is connected at this moment.
 */
package com.liulishuo.supra.center.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing service or no active network gives false.
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
