package com.liulishuo.supra.center.base

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** A service of this app's own process that is started, never bound. */
abstract class BaseLocalService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
