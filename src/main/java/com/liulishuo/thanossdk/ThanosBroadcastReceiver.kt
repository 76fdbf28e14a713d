/*
 * Signals a user change across the app as an Android broadcast and re-initializes the API handler
 * when it arrives. register must run before sendUserChangedBroadcast for anything to be heard, and
 * onReceive ignores all other actions.
 */
package com.liulishuo.thanossdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.liulishuo.thanossdk.api.apiHandler
import com.liulishuo.thanossdk.utils.ThanosSelfLog

class ThanosBroadcastReceiver : BroadcastReceiver() {

    private val logTag = "ThanosBroadcastReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        if ("thanos.process.intent.action.USER_CHANGED" == intent.action) {
            try {
                ThanosSelfLog.verboseRaw(logTag, "onReceive${intent.action}")
                // Device info is parsed to a Long. If the handler or the info is null, null is
                // passed instead.
                apiHandler?.initialize(
                    context,
                    apiHandler?.getDeviceInfo(context)?.toLong(),
                )
            } catch (ex: NumberFormatException) {
                // A non-numeric value still leads to initialization, just without the parsed
                // number.
                apiHandler?.initialize(context, null)
                ThanosSelfLog.error(logTag) { ex.message }
            }
        }
    }

    companion object {
        fun sendUserChangedBroadcast(context: Context) {
            context.sendBroadcast(Intent("thanos.process.intent.action.USER_CHANGED"))
        }

        fun register(context: Context) {
            context.registerReceiver(ThanosBroadcastReceiver(), IntentFilter("thanos.process.intent.action.USER_CHANGED"))
        }
    }
}
