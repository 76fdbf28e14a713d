package com.liulishuo.russell.ui.real_name

/**
 * The email login the login screen's email button starts. A host with an email login installs it
 * in its prelude (EmailLoginFork); without one the step fails.
 */
object EmailLoginProcessor : NotInstalledProcessor<Unit, Unit>("email login")
