/*
 * Registers the app in ApplicationHolder and sets up ProcessUtil before it is queried. Cold-launch
 * tracing starts only in the main process, while SdkInitializer.initialize() runs in every
 * process.
 */
package com.liulishuo.supra

import android.app.Application
import com.liulishuo.supra.center.ApplicationHolder
import com.liulishuo.supra.center.performance.ColdLaunchTracer
import com.liulishuo.supra.center.util.ProcessUtil
import com.liulishuo.supra.util.SdkInitializer

class MainApplication : Application() {

  override fun onCreate() {
    super.onCreate()
    ApplicationHolder.setApplication(this)
    ProcessUtil.init(this)
    if (ProcessUtil.isMainProcess()) {
      ColdLaunchTracer.startTracking()
    }

    SdkInitializer.initialize()
  }
}
