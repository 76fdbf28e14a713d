package com.liulishuo.russell.ui.real_name

import android.content.Intent

/**
 * The login screen's intent for a Boolean input (back button enabled). A host that has its own
 * screen installs it in its prelude (IntentLoginFork); without one the step fails, and callers
 * fall back to Login.behavior's intent.
 */
object LoginIntentProcessor : NotInstalledProcessor<Boolean, Intent>("login intent")
