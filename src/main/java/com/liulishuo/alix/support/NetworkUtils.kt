/*
 * Reports whether the device has a connected active network; a missing connectivity service or no
 * active network yields false.
 */
package com.liulishuo.alix.support

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
