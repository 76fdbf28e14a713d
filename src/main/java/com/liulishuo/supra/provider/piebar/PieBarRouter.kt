/*
 * Opens the pie bar table route, sending class_id as the channelId query parameter alongside event
 * and zone IDs.
 */
package com.liulishuo.supra.provider.piebar

import android.content.Context
import com.liulishuo.supra.provider.router.routeTo

object PieBarRouter {
  fun openPieBarTable(context: Context, eventId: Int, class_id: Int, zoneId: Int) {
    "/piebar/table?eventId=$eventId&zoneId=$zoneId&channelId=$class_id".routeTo(context)
  }
}
