/*
 * Mutable camera, mic, screen-share and hand-raise flags plus volume, defaulting to off.
 */
package com.liulishuo.supra.bar.desk.viewmodel

class StateFlags(
    var cameraOn: Boolean = false,
    var micOn: Boolean = false,
    var screenSharing: Boolean = false,
    var handRaised: Boolean = false,
    var volume: Int = 0
)
