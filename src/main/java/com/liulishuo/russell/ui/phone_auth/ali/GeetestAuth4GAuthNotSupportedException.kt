package com.liulishuo.russell.ui.phone_auth.ali

/** The device's ABI is none the carrier one-tap SDK runs on. */
class GeetestAuth4GAuthNotSupportedException : Exception("one tap auth not supported on this device")
