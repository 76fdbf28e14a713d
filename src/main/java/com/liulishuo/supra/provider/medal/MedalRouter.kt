/*
 * Shows the medal popup by routing a path with the medal ID as query parameter.
 */
package com.liulishuo.supra.provider.medal

import android.content.Context
import com.liulishuo.supra.provider.router.routeTo

object MedalRouter {
  fun showMedalPopup(context: Context, medalId: String) {
    "/medal/popup?id=$medalId".routeTo(context)
  }
}
