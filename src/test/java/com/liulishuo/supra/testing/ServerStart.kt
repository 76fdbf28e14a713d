package com.liulishuo.supra.testing

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import server.StandInServer

/**
 * The host's part for every test: before Robolectric creates the app, the server stand-in runs
 * (once), starts again from its data files, and the setting points the app at it.
 */
class ServerStart : TestEnvironmentLifecyclePlugin {
  override fun onSetupApplicationState() {
    StandInServer.start()
    StandInServer.reset()
  }
}
